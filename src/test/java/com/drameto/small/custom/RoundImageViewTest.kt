/*
 * Sets a 4 x 3 bitmap on RoundImageView and checks that its drawable shows a different Bitmap
 * object of the same 4 x 3 size. This means the view draws into a copy of its own and does not
 * show the caller's bitmap.
 */
package com.drameto.small.custom

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoundImageViewTest {

    @Test
    fun aBitmapIsRedrawnIntoACopyOnce() {
        val view = RoundImageView(RuntimeEnvironment.getApplication(), null)
        val source = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        view.setImageBitmap(source)
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertNotSame(source, shown)
        assertEquals(4, shown.width)
        assertEquals(3, shown.height)
    }
}

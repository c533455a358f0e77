/*
 * Checks that the resources screen lists one row per tool folder that has output, here only the
 * solid-colour tool, and that tapping the row starts the album for it. The files are written
 * before the activity is built so that the screen's scan finds them, and waitUntil drives the main
 * looper until row 0 is bound.
 */
package com.drameto.small.view.my

import androidx.recyclerview.widget.RecyclerView
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.view.my.album.AlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeResourcesActivityTest {

    @Test
    fun listsTheToolFoldersWithTheirCountAndOpensTheAlbum() {
        AppStart.start()
        val files = colorImageFiles()
        val activity = Robolectric.buildActivity(MeResourcesActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_me_resources)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("ColorImage", row.requireViewById<SmallTextView>(R.id.tv_file_name).text.toString())
        val time = row.requireViewById<SmallTextView>(R.id.tv_time).text.toString()
        // The text ends with the folder's entry count: two PNGs and one GIF give 3. Only the end
        // is matched because the part before it is a time.
        assertTrue(time, time.endsWith(" | 3项"))
        row.performClick()
        val album = shadowOf(activity).nextStartedActivity
        assertEquals(AlbumActivity::class.java.name, album.component!!.className)
        assertEquals(1001, album.getIntExtra("index", -1))
        // The album gets the tool id as its index and the folder path with a trailing slash.
        assertEquals(files[0].parentFile!!.absolutePath + "/", album.getStringExtra("path"))
    }
}

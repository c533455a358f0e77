/*
 * Opens each listed tool in turn. It checks that the tool's history action starts the album screen
 * with the tool's id as index and a path ending in the tool's save folder.
 */
package com.drameto.small.view.tools.image

import com.drameto.small.AppStart
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.view.my.album.AlbumActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageHistoryTest {

    /** The history action of each tool opens the album on the folder that the tool saves in. */
    @Test
    fun eachHistoryActionOpensTheAlbumOfItsTool() {
        // The activities are built directly, not through startTool, so only the app start is
        // needed and the image settings are not reset.
        AppStart.start()
        val folders = mapOf(1001 to "ColorImage", 1002 to "RoundImage", 1003 to "CompressImage", 1004 to "CutImage", 1005 to "SlicingImage",
            1007 to "FilterImage", 1008 to "GIF", 1009 to "ExtractGIF", 1011 to "PDFImage", 1012 to "QRCode")
        for ((id, folder) in folders) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(ToolRegistry.findToolClass(id) as Class<SmallBaseActivity<*, *>>).setup().get()
            activity.mBaseViewBinding.btnTitleAction3.performClick()
            val album = shadowOf(activity).nextStartedActivity
            assertEquals(listOf(AlbumActivity::class.java.name, id, folder),
                listOf(album.component!!.className, album.getIntExtra("index", 0), File(album.getStringExtra("path")!!).name))
        }
    }
}

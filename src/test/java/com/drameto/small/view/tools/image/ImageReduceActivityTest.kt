/*
 * Compresses a large noisy JPEG and a small PNG and checks that the saved copies stay within the
 * 500 KB limit. It then opens a row and removes one through its long-press dialog. A second test
 * covers an empty list.
 */
package com.drameto.small.view.tools.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.TextView
import app.entity.file.ImageCompressEntity
import com.drameto.small.R
import com.drameto.small.view.my.album.AlbumInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageReduceActivityTest {

    @Test
    fun compressesThePickedImagesUnderTheMaxSize() {
        val activity = startTool(ImageReduceActivity::class.java)
        // noise does not compress: at quality 100 the JPEG is far above the 500 KB default
        val random = Random(7)
        // OR-ing with -0x1000000 sets the alpha byte, so every pixel is opaque and only the colour
        // values vary.
        val noise = Bitmap.createBitmap(IntArray(1200 * 900) { random.nextInt() or -0x1000000 }, 1200, 900, Bitmap.Config.ARGB_8888)
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        activity.pick(activity.imageFile("big.jpg", noise, Bitmap.CompressFormat.JPEG), activity.imageFile("small.png", solid(64, 48, -0xff0100)))
        waitFor { activity.mAdapter.itemCount == 2 }
        // Clicking the title view starts compression of every row.
        activity.binding.titleView.performClick()
        waitFor { activity.viewModel.items.all { (it as ImageCompressEntity).isCompress } }
        val files = activity.saved("CompressImage")
        // 500 * 1024 is 512000 bytes, the default maximum.
        assertTrue(files.all { it.length() <= 500 * 1024 })
        // The sorted widths 64 and 1200 match the inputs, so the size limit is met without scaling
        // the images down.
        assertEquals(listOf(64, 1200), files.map { BitmapFactory.decodeFile(it.path).width }.sorted())
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0's status text must switch to the compressed string.
        assertEquals(activity.getString(R.string.image_compress_compressed), row.requireViewById<TextView>(R.id.tv_file_compress).text)

        // a row opens its file
        val removed = (activity.viewModel.items[0] as ImageCompressEntity).file!!
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // The album detail screen receives the absolute path of the row's file in file_path.
        assertEquals(AlbumInfoActivity::class.java.name to removed.absolutePath, opened.component!!.className to opened.getStringExtra("file_path"))
        // a long press asks; "remove" takes the row and its compressed copy away
        row.performLongClick()
        // The confirmation dialog is found under the tag "0".
        val dialog = activity.dialogView("0")
        assertEquals(activity.getString(R.string.title_remove_file), dialog.requireViewById<TextView>(R.id.tv_title).text)
        dialog.requireViewById<TextView>(R.id.btn_positive).performClick()
        // Removal is asynchronous, so the file must disappear before the row count is checked.
        waitFor { !removed.exists() }
        assertEquals(1, activity.mAdapter.itemCount)
    }

    @Test
    fun nothingToCompressShowsTheMessage() {
        val activity = startTool(ImageReduceActivity::class.java)
        activity.binding.titleView.performClick()
        waitFor { toast() != null }
        // With no rows, compressing shows the round_image_error text.
        assertEquals(activity.getString(R.string.round_image_error), toast())
    }
}

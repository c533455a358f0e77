/*
 * Covers the album screen for the solid-colour tool's folder: listing its three files, sharing a
 * multi-selection as one zip, deleting after confirmation, and opening a file's detail and then
 * reloading when that screen returns RESULT_OK. openColorImageAlbum builds the album from the
 * Intent that ViewFinder.openAlbum starts, so the extras match what a tool sends. Outside select
 * mode a row click opens the detail; inside it, a click toggles selection. For that reason the
 * title button is clicked before selecting.
 */
package com.drameto.small.view.my.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ViewFinder
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.view.my.colorImageFiles
import com.drameto.small.view.my.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {

    /** Opens the album as a tool's history action does, and waits for its rows. */
    private fun openColorImageAlbum(): Pair<AlbumActivity, RecyclerView> {
        AppStart.start()
        colorImageFiles()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ViewFinder.openAlbum(host, 1001)
        val intent = shadowOf(host).nextStartedActivity
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        val list = album.requireViewById<RecyclerView>(R.id.rv_album)
        // Position 2 is the last of the three files, so every row exists before a test reads one.
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        return album to list
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheFolderAndSharesTwoFilesAsOneZip() {
        val (album, list) = openColorImageAlbum()
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.row(0).requireViewById<SmallTextView>(R.id.tv_file_Size).text.startsWith("Size: "))
        // 多选：标题栏按钮进入选择模式，选两个，分享为一个 zip
        album.mBaseViewBinding.btnTitleAction1.performClick()
        assertEquals(View.VISIBLE, album.requireViewById<View>(R.id.action_bar).visibility)
        list.row(0).performClick()
        list.row(1).performClick()
        assertEquals("2 selected", album.requireViewById<SmallTextView>(R.id.tv_select_code).text.toString())
        album.requireViewById<View>(R.id.btn_share).performClick()
        var chooser: Intent? = null
        // The zip is made off the main thread. The chooser is captured inside the lambda as soon
        // as it appears, because nextStartedActivity removes it from the queue.
        waitUntil { shadowOf(album).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.drameto.small.fileProvider", uri.authority)
        // Both selected files go into one archive under the external cache directory.
        val zip = album.externalCacheDir!!.walk().first { it.name.endsWith(".zip") }
        assertEquals(2, ZipFile(zip).use { it.size() })
        // Sharing ends select mode and hides the action bar again.
        assertEquals(View.GONE, album.requireViewById<View>(R.id.action_bar).visibility)
    }

    @Test
    fun deletesTheSelectionAfterConfirming() {
        val (album, list) = openColorImageAlbum()
        // Before any selection, selectedItems already lists the album's files in row order, so
        // entry 0 is the file that row 0 selects.
        val first = album.viewModel.selectedItems[0].file
        album.mBaseViewBinding.btnTitleAction1.performClick()
        list.row(0).performClick()
        album.requireViewById<View>(R.id.btn_delete).performClick()
        waitUntil { album.supportFragmentManager.fragments.isNotEmpty() }
        // The confirmation is delivered through onCall with the "delete" tag instead of a click
        // inside the dialog.
        album.onCall(DialogEvent.PositiveTipsEvent("delete"))
        waitUntil { list.adapter!!.itemCount == 2 }
        assertFalse(first.exists())
    }

    @Test
    fun aFileRowOpensItsDetailAndTheListFollowsWhatTheDetailChanged() {
        val (album, list) = openColorImageAlbum()
        val files = album.viewModel.selectedItems.map { it.file }
        list.row(0).performClick()
        val detail = shadowOf(album).nextStartedActivity
        assertEquals(AlbumInfoActivity::class.java.name, detail.component!!.className)
        assertEquals(files[0].absolutePath, detail.getStringExtra("file_path"))
        // 详情页删除了文件：返回 RESULT_OK 后重新加载
        files[0].delete()
        shadowOf(album).receiveResult(detail, Activity.RESULT_OK, null)
        // Two rows remain after the reload. The check on position 2 also waits until the old third
        // row is gone.
        waitUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(2) == null }
        // 已不存在的文件不打开详情
        files[1].delete()
        list.row(0).performClick()
        // files[1] was deleted without telling the album, so its row is still listed but a click
        // on it starts nothing.
        assertNull(shadowOf(album).nextStartedActivity)
        // 最后一个文件也删除后显示空页面
        list.row(1).performClick()
        val last = shadowOf(album).nextStartedActivity
        files[2].delete()
        shadowOf(album).receiveResult(last, Activity.RESULT_OK, null)
        // Waiting on childCount as well ensures that no old row view is left before the empty view
        // is checked.
        waitUntil { list.adapter!!.itemCount == 0 && list.childCount == 0 }
        assertEquals(View.VISIBLE, album.getEmptyView()!!.visibility)
    }
}

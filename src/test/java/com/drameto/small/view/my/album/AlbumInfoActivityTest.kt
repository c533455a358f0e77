/*
 * Drives the file detail screen for a picture, a music file and a video, each opened with the path
 * and FileType extras the album sends. The picture test takes one activity through rename, info,
 * share, sync to the system gallery and delete in sequence. Each step therefore acts on what the
 * previous step left, and every step after the rename sees d.gif. Dialog answers go in through
 * onCall with the dialog's tag, and results from worker threads are awaited with waitUntil.
 */
package com.drameto.small.view.my.album

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatSeekBar
import com.drameto.dialog.dialog.InputDialog
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.BottomDialogTextEntity
import com.drameto.small.entity.FileType
import com.drameto.small.view.my.colorImageFiles
import com.drameto.small.view.my.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlbumInfoActivityTest {

    private fun open(file: File, type: FileType): AlbumInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumInfoActivity::class.java)
            .putExtra("file_path", file.absolutePath).putExtra("file_type", type)
        return Robolectric.buildActivity(AlbumInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPictureIsRenamedDescribedSharedSyncedAndDeleted() {
        AppStart.start()
        val gif = colorImageFiles()[2]
        val activity = open(gif, FileType.PICTURE)
        // The FileType extra decides which display fragment the screen hosts.
        assertTrue(activity.fileDisplayFragment is PictureInfoFragment)
        // 重命名：输入框弹出后回答
        activity.requireViewById<View>(R.id.btn_rename).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is InputDialog } }
        activity.onCall(DialogEvent.PositiveInputEvent("rename", "d.gif"))
        val renamed = File(gif.parentFile, "d.gif")
        waitUntil { renamed.exists() }
        // The fragment title is the full path, so it changes only once the renamed file is shown.
        waitUntil { activity.fileDisplayFragment.getTitle() == renamed.absolutePath }
        assertFalse(gif.exists())
        // RESULT_OK is what makes the album reload its list when this screen returns.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // 信息：名称、大小、位置、宽高
        activity.requireViewById<View>(R.id.btn_info).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("bottom_text") != null }
        val info = activity.supportFragmentManager.findFragmentByTag("bottom_text")!!.requireArguments().getParcelableArrayList("msg", BottomDialogTextEntity::class.java)!!
        // Rows 0 and 3 hold the name and the width*height of the 1x1 GIF.
        assertEquals(listOf("d.gif", "1*1"), listOf(info[0].msg, info[3].msg))
        // 分享为 zip
        activity.requireViewById<View>(R.id.btn_share).performClick()
        var chooser: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // 同步到系统相册（MediaStore）
        activity.requireViewById<View>(R.id.btn_sync).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.file_sync_to_album) }
        // The shadow content resolver records each insert, so the last one is the MediaStore row
        // the sync just made.
        val insert = shadowOf(activity.contentResolver).insertStatements.last()
        assertEquals("d.gif" to "image/gif", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) to insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // 确认删除后稍等关闭
        activity.requireViewById<View>(R.id.btn_delete).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is TipsDialog } }
        activity.onCall(DialogEvent.PositiveTipsEvent("delete"))
        // Closing is delayed, so the looper is advanced 100 ms on each poll until the activity is
        // finishing.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }
        assertFalse(renamed.exists())
    }

    @Test
    fun musicPlaysWithItsLengthAndPositionAndAVideoStarts() {
        AppStart.start()
        // Sixteen zero bytes are enough because ShadowMediaPlayer takes the length from
        // addMediaInfo, not from the file.
        val song = File(colorImageFiles()[0].parentFile, "song.mp3").apply { writeBytes(ByteArray(16)) }
        // A length of 65,000 ms is shown as 01:05 and becomes the seek bar's max.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.absolutePath), ShadowMediaPlayer.MediaInfo(65_000, 0))
        val activity = open(song, FileType.MUSIC)
        val end = activity.requireViewById<SmallTextView>(R.id.tv_end_time)
        waitUntil { end.text.toString() == "01:05" }
        assertEquals(65_000, activity.requireViewById<AppCompatSeekBar>(R.id.seek_bar).max)
        activity.requireViewById<View>(R.id.btn_play).performClick()
        // 2.1 s of looper time moves the playback position past two seconds, which the start label
        // shows as 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val fragment = activity.fileDisplayFragment as MusicInfoFragment
        assertTrue(fragment.viewModel.mediaHolder.mediaPlayer.isPlaying)
        assertEquals("00:02", activity.requireViewById<SmallTextView>(R.id.tv_start_time).text.toString())
        val clip = File(song.parentFile, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        // For a video the screen gives the path to the VideoView and starts it, and the shadow
        // records both.
        val video = shadowOf(open(clip, FileType.VIDEO).requireViewById<VideoView>(R.id.vv_video))
        assertEquals(ShadowVideoView.START to clip.absolutePath, video.currentVideoState to video.videoPath)
    }
}

/*
 * Tests the three video tools (audio track, video track and cover frames) by feeding each one a
 * fake picked video. Media shadows are keyed by data source: video() maps every file descriptor to
 * the key "video" so the extractor and metadata-retriever registrations under that key apply, and
 * pick() answers the media picker with that file. Results are checked through the latest toast and
 * through the non-empty files left in the app's external folders. reset() clears the descriptor
 * mapping after each test.
 */
package com.drameto.small.view.tools.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaInfo
import com.drameto.media.entity.MediaType
import com.drameto.media.view.MediaSelectActivity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.entity.PageState
import com.drameto.small.view.tools.ToolScreen
import com.drameto.small.view.tools.ToolScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoToolsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The picked video: a file whose descriptor the media shadows know as "video". */
    private fun video(): Uri {
        // Turns any descriptor-based data source into the key "video", so whatever a tool opens by
        // descriptor finds the tracks and frames registered under it.
        DataSource.setFileDescriptorTransform { _, _ -> "video" }
        // 64 bytes, matching the size given in the picker result.
        return Uri.fromFile(File(app.cacheDir, "v.mp4").apply { writeBytes(ByteArray(64)) })
    }

    /**
     * Without this, the descriptor transform would stay in force for later tests in the same
     * process.
     */
    @After
    fun reset() = DataSource.setFileDescriptorTransform(null)

    /** The add icon opens the picker for one video; the picker answers with [uri]. */
    private fun pick(a: SmallBaseActivity<*, *>, uri: Uri) {
        // Title action 2 is the add icon that must launch MediaSelectActivity for a result.
        a.mBaseViewBinding.btnTitleAction2.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaSelectActivity::class.java.name, started.intent.component!!.className)
        val config = started.intent.getParcelableExtra("open_media_select_config", MediaConfig::class.java)!!
        // The picker must be asked for videos with a maximum of one.
        assertEquals(MediaType.VIDEO to 1, config.type to config.maxCode)
        val data = Intent().putParcelableArrayListExtra("result_media_select", arrayListOf(MediaInfo(1, "v.mp4", uri, 64)))
        // Delivers the picker result to the activity as if MediaSelectActivity had returned
        // RESULT_OK.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    /**
     * ShadowMediaExtractor reports this format for a track; a frame rate of 30 is included
     * alongside the mime type.
     */
    private fun track(mime: String) = MediaFormat().apply {
        setString(MediaFormat.KEY_MIME, mime)
        setInteger(MediaFormat.KEY_FRAME_RATE, 30)
    }

    /**
     * Counts only non-empty files; listFiles gives null for a missing folder, which orEmpty turns
     * into an empty list.
     */
    private fun saved(dir: String, folder: String) =
        File(app.getExternalFilesDir(dir), folder).listFiles().orEmpty().filter { it.length() > 0 }

    @Test
    fun audioTrackIsCopiedToMusicAndAVideoWithoutOneIsRefused() {
        val uri = video()
        // At first the source holds only a video track, so audio extraction must fail with the
        // read-format error toast.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("video"), track("video/avc"), ByteArray(100) { 1 })
        val a = ToolScreen.start<AudioTrackActivity>(2002)
        pick(a, uri)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.file_read_format_error), ShadowToast.getTextOfLatestToast())
        // addTrack appends, so the same source now has a video and an audio track, and the second
        // pick must succeed.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("video"), track("audio/mp4a-latm"), ByteArray(100) { 2 })
        pick(a, uri)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_file_to_me_resources) }
        assertEquals(1, saved(Environment.DIRECTORY_MUSIC, "VideoMusic").size)
        // After saving, the page returns to its empty state.
        assertEquals(PageState.Empty, a.viewModel.pageState.value)
    }

    @Test
    fun videoTrackIsCopiedToMovies() {
        val uri = video()
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("video"), track("video/avc"), ByteArray(100) { 1 })
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("video"), track("audio/mp4a-latm"), ByteArray(100) { 2 })
        val a = ToolScreen.start<VideoTrackActivity>(2003)
        pick(a, uri)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_file_to_me_resources) }
        val files = saved(Environment.DIRECTORY_MOVIES, "VideoImage")
        // The name must look like VID_ then 8 digits, 6 digits and 3 digits, then .mp4; the file
        // list is the failure message.
        assertTrue(files.toString(), files.single().name.matches(Regex("VID_\\d{8}_\\d{6}_\\d{3}\\.mp4")))
    }

    @Test
    fun sixFramesAreShownAndALongPressSavesOne() {
        val uri = video()
        // The player opens the video by its Uri, so its 8000 ms duration is registered under the
        // Uri's data source rather than under "video".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(8000, 0))
        // 8 s: a frame every 500 ms
        for (i in 1..6) {
            // Times are in microseconds, so the six frames sit at 0.5 s to 3 s.
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("video"), i * 500_000L,
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))
        }
        val a = ToolScreen.start<VideoCoverActivity>(2001)
        pick(a, uri)
        waitFor { a.viewModel.items.size == 6 }
        val pager = a.requireViewById<ViewPager2>(R.id.vp_image)
        assertEquals(6, pager.adapter!!.itemCount)
        // Lets the pager lay out and bind its first page.
        ToolScreen.idle()
        // ViewPager2's first child is its internal RecyclerView.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // PhotoView takes its long press from its own gesture detector, once it shows the frame
        val frame = page.requireViewById<ImageView>(R.id.iv_image)
        waitFor { frame.drawable != null }
        val down = SystemClock.uptimeMillis()
        // Only a down event is sent; 1 s of looper time then lets the long-press timeout fire.
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_file_to_me_resources) }
        // The saved cover ends in ".JPG".
        assertEquals(".JPG", saved(Environment.DIRECTORY_PICTURES, "CoverImage").single().name.takeLast(4))
    }
}

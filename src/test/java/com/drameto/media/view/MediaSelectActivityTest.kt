/*
 * Runs MediaSelectActivity against an in-memory SQLite ContentProvider registered under the
 * MediaStore authority, so the activity's queries read the rows the tests insert. Each test
 * inserts media, starts the activity with a MediaConfig in the intent extra, and waits through
 * listed until the paged grid holds the add cell plus the expected count. It then clicks cells and
 * toolbar buttons and reads the result intent. setUp runs AppStart before it registers the
 * provider and grants every read permission, so each test starts granted and with an empty table.
 */
package com.drameto.media.view

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.media.R
import com.drameto.media.entity.ClippingInfo
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaInfo
import com.drameto.media.entity.MediaType
import com.drameto.small.AppStart
import media.ui.MediaAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * MediaStore for the tests: one SQLite table; the Uri's second segment (images / video) tells the
 * collections apart.
 */
class TestMediaProvider : ContentProvider() {
    /**
     * Set in onCreate; create(null) opens an in-memory database, so the rows live only as long as
     * this provider instance.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // Columns carry the MediaStore names so the activity's projection and sort order resolve
        // against them, and kind holds the collection segment that insert adds.
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, kind TEXT, _display_name TEXT, date_added INTEGER, _size INTEGER, mime_type TEXT)")
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert("media", null, ContentValues(values).apply { put("kind", uri.pathSegments[1]) }))

    /**
     * Every query is limited to the Uri's collection: the kind clause goes first and its argument
     * before the caller's. A selection "mime_type = ?" with argument image/png on the images Uri
     * becomes "kind = ? AND (mime_type = ?)" with arguments images, image/png. With no selection,
     * only the kind clause is left.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("media", projection, "kind = ?" + (selection?.let { " AND ($it)" } ?: ""), arrayOf(uri.pathSegments[1]) + args.orEmpty(), null, null, sortOrder)

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaSelectActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    /**
     * The two image permissions are granted and denied together, and this pair is also the exact
     * request the permission test expects. READ_MEDIA_VISUAL_USER_SELECTED is the permission for
     * access to user-selected media only.
     */
    private val readImages = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    @Before
    fun setUp() {
        AppStart.start()
        // Creates TestMediaProvider and binds it to the MediaStore authority, so the activity's
        // resolver reaches it. A new provider each test gives an empty table.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(*readImages, Manifest.permission.READ_MEDIA_VIDEO)
    }

    /**
     * SIZE is fixed at 10, and only name, date and MIME type vary. The returned Uri is what the
     * result lists are compared with.
     */
    private fun insert(collection: Uri, name: String, added: Long, mime: String): Uri =
        app.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.DATE_ADDED, added)
            put(MediaStore.MediaColumns.SIZE, 10L)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
        })!!

    /**
     * The config travels under the open_media_select_config extra, and setup() runs the activity
     * through create, start and resume before the test reads it.
     */
    private fun start(config: MediaConfig): ActivityController<MediaSelectActivity> = Robolectric.buildActivity(
        MediaSelectActivity::class.java, Intent(app, MediaSelectActivity::class.java).putExtra("open_media_select_config", config)
    ).setup()

    private fun grid(picker: ActivityController<MediaSelectActivity>) = picker.get().findViewById<RecyclerView>(R.id.rv_media_album)!!

    /** Waits for the paged grid to hold the add cell and [count] media, and gives their names in grid order. */
    private fun listed(picker: ActivityController<MediaSelectActivity>, count: Int): List<String> {
        // count + 1 because adapter position 0 is the add cell, which drop(1) removes before the
        // names are read.
        val adapter = grid(picker).adapter as MediaAdapter
        // Each of up to 300 tries advances the main looper by 20 ms of its clock and then sleeps
        // 10 ms of real time, which gives work outside the looper a chance to post before the
        // count is checked again.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (adapter.itemCount == count + 1) return adapter.snapshot().items.drop(1).map { it.name }
            Thread.sleep(10)
        }
        // On timeout the message lists everything the grid holds, add cell included.
        throw AssertionError("grid holds ${adapter.snapshot().items.map { it.name }}")
    }

    private fun click(picker: ActivityController<MediaSelectActivity>, name: String) {
        val adapter = grid(picker).adapter as MediaAdapter
        // The position comes from the name in the adapter snapshot. An unknown name gives -1, no
        // view holder, and the !! fails.
        val position = adapter.snapshot().items.indexOfFirst { it.name == name }
        grid(picker).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Clicks a toolbar button and lets the main looper run what it posted. */
    private fun press(activity: Activity, button: Int) {
        activity.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps each returned MediaInfo's uri in the order of the list under result_media_select, so
     * the assertions check order as well as content.
     */
    private fun resultUris(activity: Activity) =
        shadowOf(activity).resultIntent.getParcelableArrayListExtra<MediaInfo>("result_media_select")!!.map { it.uri }

    @Test
    fun picksImagesNewestFirstUpToTheMaxAndReturnsThemInSelectionOrder() {
        // Dates 100, 200 and 300 give the newest-first grid order newest.jpg, new.png, old.jpg.
        // The video at 400 is in the other collection and must not be listed.
        val old = insert(images, "old.jpg", 100, "image/jpeg")
        val new = insert(images, "new.png", 200, "image/png")
        insert(images, "newest.jpg", 300, "image/jpeg")
        insert(videos, "clip.mp4", 400, "video/mp4")
        val picker = start(MediaConfig.createImageConfig(2, "Pick two"))
        assertEquals(listOf("newest.jpg", "new.png", "old.jpg"), listed(picker, 3))

        click(picker, "old.jpg")
        click(picker, "new.png")
        // Old and new already fill the limit of two, so this third click is refused and only the
        // max toast appears.
        click(picker, "newest.jpg")
        assertEquals(app.getString(R.string.media_toast_select_max), ShadowToast.getTextOfLatestToast())
        press(picker.get(), R.id.btn_done)

        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).resultCode)
        // Selection order: old comes first because it was clicked first, though the grid lists it
        // last.
        assertEquals(listOf(old, new), resultUris(picker.get()))
    }

    @Test
    fun videoConfigListsOnlyVideosAndBackReturnsNothing() {
        insert(images, "photo.jpg", 100, "image/jpeg")
        insert(videos, "clip.mp4", 200, "video/mp4")
        // The image row lives in the images collection, so only clip.mp4 is expected in a video
        // config's grid.
        val picker = start(MediaConfig(MediaType.VIDEO, 1, "", null, null, null))
        assertEquals(listOf("clip.mp4"), listed(picker, 1))

        press(picker.get(), R.id.btn_back)
        // Back finishes the picker with RESULT_CANCELED and no result list.
        assertTrue(picker.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker.get()).resultCode)
    }

    @Test
    fun cropsThePickedImageToTheAskedRatioAndAtMostTheAskedSize() {
        // The provider's rows hold no file data, so a 2000 x 1000 PNG is written to the cache and
        // served as the inserted Uri's content through the shadow resolver.
        val file = File(app.cacheDir, "wide.png")
        file.outputStream().use { Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val wide = insert(images, "wide.png", 100, "image/png")
        shadowOf(app.contentResolver).registerInputStreamSupplier(wide) { file.inputStream() }
        // Asks for one image and a clip of 1080 by 1080, a square of at most that size.
        val picker = start(MediaConfig.createImageConfig(1, "", ClippingInfo(1080, 1080)))
        listed(picker, 1)
        click(picker, "wide.png")
        press(picker.get(), R.id.btn_done)

        // With a clipping config, done starts MediaClippingActivity for a result. The test builds
        // that activity from the same intent and hands its result back by hand.
        val request = shadowOf(picker.get()).nextStartedActivityForResult
        assertEquals(MediaClippingActivity::class.java.name, request.intent.component!!.className)
        val clipping = Robolectric.buildActivity(MediaClippingActivity::class.java, request.intent).setup()
        press(clipping.get(), R.id.btn_done)
        assertEquals(Activity.RESULT_OK, shadowOf(clipping.get()).resultCode)
        // receiveResult delivers the clipping result to the picker as the activity's result
        // callback, after which the picker's own result is read.
        shadowOf(picker.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(clipping.get()).resultIntent)

        // inJustDecodeBounds reads only the size and MIME type. The largest 1:1 area of 2000 x
        // 1000 is 1000 x 1000, under the 1080 limit, so it is expected unscaled. The output is
        // JPEG although the input was PNG.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The returned Uri is expected to carry a file path that can be opened directly.
        File(resultUris(picker.get()).single().path!!).inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        assertEquals(listOf(1000, 1000, "image/jpeg"), listOf(options.outWidth, options.outHeight, options.outMimeType))
    }

    @Test
    fun asksForTheMissingReadPermissionAndListsTheMediaOnceGranted() {
        // Only the two image permissions are denied. READ_MEDIA_VIDEO stays granted from setUp.
        shadowOf(app).denyPermissions(*readImages)
        val picker = start(MediaConfig.createImageConfig(1, "Allow access to your photos"))
        // With 0, listed waits until the grid holds only the add cell.
        listed(picker, 0)
        // the tips bar tells why, and hides itself after 3 s
        val tips = picker.get().findViewById<View>(R.id.ll_tips)!!
        assertEquals(listOf(View.VISIBLE, "Allow access to your photos"), listOf(tips.visibility, picker.get().findViewById<TextView>(R.id.tv_tips_msg)!!.text.toString()))
        // Advancing the looper by 3 s runs the delayed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, tips.visibility)
        val first = shadowOf(picker.get()).lastRequestedPermission
        assertEquals(readImages.toList(), first.requestedPermissions.toList())
        // the add cell asks too
        grid(picker).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the add cell makes a new request, a different object from the one made at
        // start.
        val asked = shadowOf(picker.get()).lastRequestedPermission
        assertNotSame(first, asked)

        // The row goes in before the grant so that the reload triggered by the result finds it.
        insert(images, "later.jpg", 100, "image/jpeg")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The result reports the images permission granted and the user-selected one denied, in
        // the order asked, and the grid is still expected to load the image.
        picker.get().onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals(listOf("later.jpg"), listed(picker, 1))
    }
}

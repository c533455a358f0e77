/*
 * Tests the settings hub and its screens: compression limits, cut size, GIF composition, storage
 * cleaning and the permission list. Each edit screen fills its inputs from DataStore-backed repos
 * on a worker thread. A test first waits for the stored defaults to show, then types new values,
 * submits, waits for the activity to finish and reads the repos back. forgetTheSavedSettings
 * clears the image store after every test so that the next test sees the defaults again.
 */
package com.drameto.small.view.my.setting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.datastore.preferences.core.edit
import app.store.DataStores
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.repo.ImageComposeSettingRepo
import com.drameto.small.repo.ImageCompressRepo
import com.drameto.small.repo.ImageCutRepo
import com.drameto.small.view.my.colorImageFiles
import com.drameto.small.view.my.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private fun input(activity: android.app.Activity, id: Int) = activity.requireViewById<CustomInputView>(id)

    /** The stores outlive a test (one DataStore per process): later tests find the defaults again. */
    @After
    fun forgetTheSavedSettings() = runBlocking<Unit> { DataStores.getImageDataStore2(RuntimeEnvironment.getApplication()).edit { it.clear() } }

    @Test
    fun eachRowOpensItsSettingsScreen() {
        AppStart.start()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = mapOf(
            R.id.btn_compress_setting to PictureCompressSettingActivity::class.java,
            R.id.btn_cut_setting to PictureCutSettingActivity::class.java,
            R.id.btn_image_anim to ImageComposeSettingActivity::class.java,
            R.id.btn_storage to StorageActivity::class.java,
            R.id.btn_permission_setting to PermissionSettingActivity::class.java,
        )
        // Each click's Intent is taken right after the click, so an earlier Intent is never
        // mistaken for the current one.
        for ((row, screen) in rows) {
            setting.requireViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(setting).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun compressLimitsAreSavedForTheCompressTool() {
        val app = AppStart.start()
        val activity = Robolectric.buildActivity(PictureCompressSettingActivity::class.java).setup().get()
        // the length is the last value the screen reads
        waitUntil { input(activity, R.id.size_input).inputText == "500" }
        // An unset width shows the original-size text instead of a number, and the step starts at
        // 15.
        assertEquals(app.getString(R.string.image_compress_setting_original), input(activity, R.id.width_input).inputText)
        assertEquals("15", input(activity, R.id.step_input).inputText)
        input(activity, R.id.width_input).inputText = "1080"
        input(activity, R.id.size_input).inputText = "200"
        activity.requireViewById<View>(R.id.btn_submit).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(app.getString(R.string.toast_setting_saved), ShadowToast.getTextOfLatestToast())
        val repo = ImageCompressRepo()
        runBlocking {
            // the height kept its "original" text: -1, no limit
            assertEquals(listOf(1080, -1, 15), listOf(repo.maxWidthFlow().first(), repo.maxHeightFlow().first(), repo.stepFlow().first()))
            // The length limit is read back as a Long, so the typed 200 becomes 200L.
            assertEquals(200L, repo.maxLengthFlow().first())
        }
    }

    @Test
    fun cutSizeStartsAt720AndIsSavedForTheCutTool() {
        AppStart.start()
        val activity = Robolectric.buildActivity(PictureCutSettingActivity::class.java).setup().get()
        // The height starts at 720. Only the width is changed, so the height is saved as it was.
        waitUntil { input(activity, R.id.height_input).inputText == "720" }
        input(activity, R.id.width_input).inputText = "1024"
        activity.requireViewById<View>(R.id.btn_submit).performClick()
        waitUntil { activity.isFinishing }
        // After submit the repo holds 1024 by 720: the typed width and the untouched default
        // height.
        assertEquals(1024 to 720, runBlocking { ImageCutRepo.getImageCutWidth().first() to ImageCutRepo.getImageCutHeight().first() })
    }

    @Test
    fun gifSettingsStartAt1to1And480And400AndKeepTheChosenRatioAndDelay() {
        AppStart.start()
        val activity = Robolectric.buildActivity(ImageComposeSettingActivity::class.java).setup().get()
        // the stored ratio (none: 1:1) marks its menu item once read
        waitUntil { input(activity, R.id.delay_input).inputText == "400" && input(activity, R.id.width_input).inputText == "480" && activity.viewModel.menuItems[0].select }
        val ratio = activity.requireViewById<CustomSelectView>(R.id.btn_select_ratio)
        assertEquals("1:1", ratio.getSelectText())
        ratio.performClick()
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        // The picker's answer goes straight to onCall with the fourth menu item, which the select
        // view then labels 16:9.
        activity.onCall(DialogEvent.PositiveMenuPickerEvent("ratio", listOf(activity.viewModel.menuItems[3])))
        assertEquals("16:9", ratio.getSelectText())
        // a width of 0 or less is saved as the default 480
        input(activity, R.id.width_input).inputText = "-5"
        input(activity, R.id.delay_input).inputText = "100"
        activity.requireViewById<View>(R.id.btn_submit).performClick()
        waitUntil { activity.isFinishing }
        val repo = ImageComposeSettingRepo()
        // The fourth ratio item is read back as 1004, the width of -5 falls back to 480, and the
        // delay of 100 is kept.
        assertEquals(listOf(1004, 480, 100), runBlocking { listOf(repo.ratioFlow().first(), repo.widthFlow().first(), repo.delayFlow().first()) })
    }

    @Test
    fun storageShowsTheSizesAndCleansTheCacheAndMyFilesAfterConfirming() {
        AppStart.start()
        val made = colorImageFiles()
        val activity = Robolectric.buildActivity(StorageActivity::class.java).setup().get()
        // A 4 KB file ensures the cache size is above 0KB before cleaning.
        val cached = File(activity.cacheDir, "temp.bin").apply { writeBytes(ByteArray(4096)) }
        val cache = activity.requireViewById<SmallTextView>(R.id.tv_cache)
        val mine = activity.requireViewById<SmallTextView>(R.id.tv_resources)
        // Both labels show the R.string.count text until their sizes have been worked out.
        waitUntil { listOf(cache, mine).none { it.text.toString() == activity.getString(R.string.count) } }
        assertNotEquals("0KB", cache.text.toString())
        assertNotEquals("0KB", mine.text.toString())
        // Each clean button asks for confirmation in a dialog with its own tag. The answer goes to
        // onCall with that tag, and the matching label drops to 0KB once the cleaning is done.
        for ((button, tag, size) in listOf(Triple(R.id.btn_clean_cache, "tag_clean_cache", cache), Triple(R.id.btn_clean_resources, "tag_clean_resources", mine))) {
            activity.requireViewById<View>(button).performClick()
            waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
            activity.onCall(DialogEvent.PositiveTipsEvent(tag))
            waitUntil { size.text.toString() == "0KB" }
        }
        assertFalse(cached.exists())
        // Cleaning the resources also removes the tool output that colorImageFiles wrote.
        assertTrue(made.none { it.exists() })
    }

    @Test
    fun permissionsAreListedAndARowOpensTheAppSettings() {
        val app = AppStart.start()
        val activity = Robolectric.buildActivity(PermissionSettingActivity::class.java).setup().get()
        val list = activity.viewBinding.secondRecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // One row is expected for each entry of the permission_setting_desc string array.
        assertEquals(app.resources.getStringArray(R.array.permission_setting_desc).size, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Photos and videos", row.requireViewById<SmallTextView>(R.id.tv_title).text.toString())
        // the system settings app that shows an app's details
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
        // Registering a handler makes the details Intent resolvable for the shadow package
        // manager. The row's button is expected to start it with the app's package: URI.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        row.requireViewById<View>(R.id.btn_to_setting).performClick()
        // The started Intent is read from the application's shadow, and only its package: URI is
        // compared.
        assertEquals(details.dataString, shadowOf(app).nextStartedActivity.dataString)
    }
}

/*
 * Drives IndexActivity and the screens it opens, and checks what each one shows and which activity
 * it starts. Before each test, AppStart rebuilds the initializers, the app DataStore is cleared
 * and every Room table is emptied. Results that arrive outside the main looper are awaited with
 * waitFor. started pops the shadow's queue of started intents, so each call reads the next intent
 * in order. accept stores the current version code, which keeps the agreement dialog from showing.
 */
package com.drameto.small.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Looper
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ToolsTypeEntity
import app.store.DataStores
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.entity.ToolEntity
import com.drameto.small.repo.SettingRepo
import com.drameto.small.utils.AgreementDialog
import com.drameto.small.utils.ToolHolder
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.view.my.CollectActivity
import com.drameto.small.view.my.MeResourcesActivity
import com.drameto.small.view.my.about.AboutActivity
import com.drameto.small.view.my.about.AgreementActivity
import com.drameto.small.view.my.feed.FeedbackActivity
import com.drameto.small.view.my.setting.SettingActivity
import com.drameto.small.view.tools.DeviceEditRootActivity
import com.drameto.small.view.tools.FindEditRootActivity
import com.drameto.small.view.tools.ImageEditRootActivity
import com.drameto.small.view.tools.NoteEditRootActivity
import com.drameto.small.view.tools.OtherEditRootActivity
import com.drameto.small.view.tools.SearchResultActivity
import com.drameto.small.view.tools.VideoEditRootActivity
import com.drameto.small.view.tools.image.RoundImageActivity
import com.drameto.small.view.tools.other.ReactionActivity
import com.drameto.tools.AppTools
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The home: start, agreement, tool groups and the recent row, search, collect and the drawer. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Order matches the group cards, ids 1000 to 6000, so groups[i] holds the tools whose ids fall
     * in the thousands of i + 1.
     */
    private val groups = listOf<Class<out Activity>>(ImageEditRootActivity::class.java, VideoEditRootActivity::class.java, FindEditRootActivity::class.java,
        NoteEditRootActivity::class.java, DeviceEditRootActivity::class.java, OtherEditRootActivity::class.java)

    /**
     * A fresh process: the DataStores and the database outlive a test's Application (AppStart drops
     * LocalBroadcastManager with the receivers of earlier tests' view models), so each test starts from empty ones.
     */
    @Before
    fun start() {
        AppStart.start()
        // Clearing empties every key of that store, the recently_tools list read by recentStored
        // among them.
        runBlocking { DataStores.getAppDataStore2(app).edit { it.clear() } }
        // Room refuses the main thread
        Thread { ToolHolder.appDatabase.clearAllTables() }.apply { start(); join() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (the DataStore and Room work on their own threads). */
    private fun waitFor(done: () -> Boolean) {
        // Up to 300 rounds of an idle and a 10 ms sleep, about 3 s of real time at least, before
        // the test fails.
        repeat(300) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The raw stored recent list, an id list in brackets such as [1002], or null when nothing was
     * saved.
     */
    private fun recentStored() = runBlocking { DataStores.getAppDataStore2(app).data.first()[stringPreferencesKey("recently_tools")] }

    /**
     * Saves the running app's version code as the accepted agreement, so a home started afterwards
     * shows no agreement dialog.
     */
    private fun accept() = runBlocking { SettingRepo().setNowVersionCode(AppTools.getAppVersionCode()) }

    /**
     * setup runs the activity to resume, then the main looper is idled once.
     */
    private fun startHome(): IndexActivity = Robolectric.buildActivity(IndexActivity::class.java).setup().get().also { idle() }

    /**
     * Pops the next started intent, so a second call sees the one after it. It returns null once
     * nothing is left.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** Steps the drawer's slide as frames do (no frame draws the views here). */
    private fun slide(drawer: DrawerLayout) = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    private fun RecyclerView.click(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * The lists hold ToolEntity or ToolsTypeEntity items, and anything else fails the cast.
     */
    private fun ids(list: RecyclerView) = (list.adapter as recycler.ItemAdapter).items.map { (it as? ToolEntity)?.id ?: (it as ToolsTypeEntity).id }

    /**
     * Collects every CustomItemRootView under v in layout order, depth first, without looking
     * inside a row.
     */
    private fun rows(v: View): List<View> = if (v is CustomItemRootView) listOf(v) else (v as? ViewGroup)?.children?.flatMap { rows(it) }?.toList().orEmpty()

    @Test
    fun startShowsTheSearchBoxTheDailyRowAndTheSixGroups() {
        accept()
        val home = startHome()
        val b = home.binding
        // the splash screen has handed on to the app's theme
        val primary = TypedValue().also { home.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        // The resolved colorPrimary must be the app's primary, which shows the splash theme has
        // been replaced.
        assertEquals(home.getColor(R.color.md_theme_primary), primary.data)
        val greetings = intArrayOf(R.string.hello_default, R.string.hello_midnight, R.string.hello_morning,
            R.string.hello_mid_morning, R.string.hello_noon, R.string.hello_afternoon, R.string.hello_evening, R.string.hello_night)
        // Index of the last band start at or below the current hour. At 14 h the starts 0, 1, 5,
        // 8, 11 and 13 qualify, so band 5 picks hello_afternoon. At 0 h, band 0 picks
        // hello_default.
        val band = listOf(0, 1, 5, 8, 11, 13, 17, 19).indexOfLast { Calendar.getInstance()[Calendar.HOUR_OF_DAY] >= it }
        assertEquals(home.getString(greetings[band]), b.etSearch.hint.toString())
        // The daily row is a fixed list of four tool ids in this order.
        assertEquals(listOf(6004, 3011, 1002, 1007), ids(b.rvDaily))
        assertEquals(listOf(1000, 2000, 3000, 4000, 5000, 6000), ids(b.rvTools))
        // a group card's subtitle stays readable on the card
        val subtitle = b.rvTools.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_custom_root_subtitle)
        assertEquals(app.getString(R.string.image_edit_sub), subtitle.text.toString())
        // 4.5 to 1 is the usual minimum contrast for body text against its background.
        assertTrue(ColorUtils.calculateContrast(subtitle.currentTextColor, home.getColor(R.color.md_theme_surfaceContainer)) >= 4.5)
        // With nothing opened yet, the recent title and row are both hidden.
        assertEquals(View.GONE, b.tvRecently.visibility)
        assertEquals(View.GONE, b.rvRecently.visibility)
        // A short real pause and an idle give a late agreement dialog the time to be added before
        // the test asserts that none was.
        Thread.sleep(100)
        idle()
        assertNull(home.supportFragmentManager.findFragmentByTag("agreement_dialog"))
    }

    @Test
    fun agreementShowsOnFirstStartAndAcceptingStoresTheVersion() {
        val fm = startHome().supportFragmentManager
        // On a cleared store no version is accepted, so the dialog is expected to appear.
        waitFor { fm.findFragmentByTag("agreement_dialog") != null }
        val dialog = fm.findFragmentByTag("agreement_dialog") as AgreementDialog
        // Back must not dismiss it, so the agreement has to be answered.
        dialog.requireDialog().onBackPressed()
        assertTrue(dialog.requireDialog().isShowing)
        val text = dialog.requireView().requireViewById<TextView>(R.id.tv_action)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        // The text's single ClickableSpan opens AgreementActivity from the dialog's activity.
        assertEquals(AgreementActivity::class.java.name, started(dialog.requireActivity()))

        dialog.requireView().requireViewById<View>(R.id.btn_positive).performClick()
        // Accepting is done once the store holds the app's version code, and only then is a second
        // home started.
        waitFor { runBlocking { SettingRepo.nowVersionCodeFlow().first() } == AppTools.getAppVersionCode() }
        assertNull(fm.findFragmentByTag("agreement_dialog"))
        // A second home on the same store must not show the dialog again.
        val next = startHome().supportFragmentManager
        Thread.sleep(100)
        idle()
        assertNull(next.findFragmentByTag("agreement_dialog"))
    }

    @Test
    fun refusingTheAgreementLeavesTheApp() {
        val home = startHome()
        waitFor { home.supportFragmentManager.findFragmentByTag("agreement_dialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("agreement_dialog") as AgreementDialog
        // Refusing finishes the home and kills the process.
        dialog.requireView().requireViewById<View>(R.id.btn_negative).performClick()
        idle()
        assertTrue(home.isFinishing)
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun groupOpensItsToolsAndAnOpenedToolLeadsTheRecentRow() {
        accept()
        val home = startHome()
        // Position i of the group cards must start groups[i].
        groups.forEachIndexed { i, group ->
            home.binding.rvTools.click(i)
            assertEquals(group.name, started(home))
        }
        // The group screen is built on its own, with no link to the home. Opening the round image
        // tool from it is still expected to put 1002 at the front of the running home's recent row
        // once the looper has run.
        val image = Robolectric.buildActivity(ImageEditRootActivity::class.java).setup().get()
        image.binding.roundImageView.performClick()
        assertEquals(RoundImageActivity::class.java.name, started(image))
        idle()
        assertEquals(listOf(1002), ids(home.binding.rvRecently))
        assertEquals(View.VISIBLE, home.binding.tvRecently.visibility)
        // The stored form is awaited too, since the next home reads the row from it.
        waitFor { recentStored() == "[1002]" }

        // after a restart the recent row still holds it; recent and daily items open their tools
        val again = startHome()
        // A new home fills its recent row from the store, and the test waits for that before
        // clicking.
        waitFor { again.recentAdapter.items.isNotEmpty() }
        again.binding.rvRecently.click(0)
        assertEquals(RoundImageActivity::class.java.name, started(again))
        // Daily position 0 is tool 6004, expected to open ReactionActivity.
        again.binding.rvDaily.click(0)
        assertEquals(ReactionActivity::class.java.name, started(again))
    }

    @Test
    fun everyShownRowOfTheGroupsScrollsIntoViewAndOpensItsOwnTool() {
        // Each group screen is built, and every visible row is scrolled into view, checked to be
        // on screen and clicked. The started class is mapped back to a (group number, tool id)
        // pair through ToolRegistry. single fails if no tool or more than one tool has that class.
        val opened = groups.flatMap { cls ->
            val group = Robolectric.buildActivity(cls).setup().get()
            rows(group.window.decorView).filter { it.visibility == View.VISIBLE }.map { row ->
                row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
                assertTrue(row.getGlobalVisibleRect(Rect()))
                row.performClick()
                val tool = started(group)
                groups.indexOf(cls) + 1 to ToolRegistry.tools.single { it.cls.name == tool }.id
            }
        }
        // all tools, each in the group of its thousand, but the wallpaper (hidden from API 33)
        val shown = ToolRegistry.tools.filter { it.id != 5006 }
        // Each tool's id / 1000 must equal the number of the group that showed it, e.g. 1002 in
        // group 1. Sorting by id lets rows come in any order, while a tool shown twice or missing
        // breaks the equality.
        assertEquals(shown.map { it.id / 1000 to it.id }.sortedBy { it.second }, opened.sortedBy { it.second })
    }

    @Test
    fun recentRowKeepsTheSixNewestOnceEach() {
        accept()
        val home = startHome()
        // After 1001 to 1007 the row keeps the six newest, so 1001 is dropped. The second 1003
        // then moves to the front and is not added a second time.
        for (id in listOf(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1003)) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("RECENTLY_CHANGE_EVENT").putExtra("broadcast_tools_id", id))
            // Each send waits until the stored list starts with that id, so each broadcast's store
            // write finishes before the next one is sent.
            waitFor { recentStored()?.startsWith("[$id") == true }
        }
        assertEquals(listOf(1003, 1007, 1006, 1005, 1004, 1002), ids(home.binding.rvRecently))
        assertEquals("[1003,1007,1006,1005,1004,1002]", recentStored())
    }

    @Test
    fun deviceGroupHidesTheWallpaperFromApi33() {
        // Hidden at the SDK level these tests run on, together with its divider.
        val group = Robolectric.buildActivity(DeviceEditRootActivity::class.java).setup().get()
        assertEquals(View.GONE, group.binding.wallpaperView.visibility)
        assertEquals(View.GONE, group.binding.wallpaperDivider.visibility)
    }

    @Test
    fun searchListsTheToolsWhoseTitleOrSubtitleHoldsTheText() {
        accept()
        val home = startHome()
        val box = home.binding.etSearch
        // With an empty box, neither the button nor the search action starts anything.
        home.binding.btnSearch.performClick()
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(started(home))
        // The surrounding spaces are trimmed, and the key sent is image.
        box.setText(" image ")
        // past the button's guard against double clicks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.binding.btnSearch.performClick()
        assertEquals("image", shadowOf(home).nextStartedActivity.getStringExtra("search_key"))
        // Right after the button, the editor action starts a second SearchResultActivity with the
        // same key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component!!.className)
        assertEquals("image", intent.getStringExtra("search_key"))
        // a hardware Enter reaches the listener on key down and on key up, and searches once
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // The two key events start exactly one search: this read returns it and the next one finds
        // nothing.
        assertEquals("image", shadowOf(home).nextStartedActivity.getStringExtra("search_key"))
        assertNull(shadowOf(home).nextStartedActivity)

        val result = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        idle()
        // The filter is case-sensitive on the trimmed key, and the result list must equal the
        // registry's matches in registry order.
        val expected = ToolRegistry.tools.filter { it.title.contains("image") || it.subTitle.contains("image") }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, result.mAdapter.items)
        result.viewBinding.recyclerView.click(0)
        assertEquals(expected[0].cls.name, started(result))

        // No tool's title or subtitle contains zzz, so the list is empty and the empty view shows.
        val none = Robolectric.buildActivity(SearchResultActivity::class.java, Intent().putExtra("search_key", "zzz")).setup().get()
        idle()
        assertEquals(View.VISIBLE, none.getEmptyView()!!.visibility)
    }

    @Test
    fun longPressCollectsAToolAndTheCollectScreenOpensAndRemovesIt() {
        val changes = ArrayList<Int>()
        // Records the action_type of every collect-change broadcast. The test expects 101 after
        // the first collect, 103 after the second and 102 after the removal.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { changes.add(intent.getIntExtra("action_type", 0)) }
        }, IntentFilter("broadcast_collect_change"))
        val group = Robolectric.buildActivity(ImageEditRootActivity::class.java).setup().get()
        fun collect() {
            group.binding.roundImageView.performLongClick()
            idle()
            // The confirm dialog's tag carries the tool id, 1002 for the round image tool.
            val tips = group.supportFragmentManager.findFragmentByTag("tag_collect_tools-1002") as TipsDialog
            tips.requireView().requireViewById<View>(R.id.btn_positive).performClick()
        }
        collect()
        waitFor { changes == listOf(101) }
        assertEquals(app.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast())
        // collecting it again replaces the row
        collect()
        waitFor { changes == listOf(101, 103) }
        // Still one row with tool_id 1002: the second collect replaced the first row and added no
        // duplicate.
        ToolHolder.appDatabase.query("SELECT tool_id FROM collect", null).use { rows ->
            assertEquals(1, rows.count)
            rows.moveToFirst()
            assertEquals(1002, rows.getInt(0))
        }

        val screen = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        val list = screen.viewBinding.recyclerView
        // The collect list loads from Room, so the test waits until its first row is bound.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.click(0)
        assertEquals(RoundImageActivity::class.java.name, started(screen))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        // The remove dialog is tagged with the row's position, 0.
        val remove = screen.supportFragmentManager.findFragmentByTag("0") as TipsDialog
        remove.requireView().requireViewById<View>(R.id.btn_positive).performClick()
        waitFor { screen.mAdapter.items.isEmpty() }
        assertEquals(listOf(101, 103, 102), changes)
        assertEquals(View.VISIBLE, screen.getEmptyView()!!.visibility)
        // Removal empties the collect table as well as the list.
        ToolHolder.appDatabase.query("SELECT * FROM collect", null).use { assertEquals(0, it.count) }
    }

    @Test
    fun drawerOpensItsScreensAndBackClosesItFirst() {
        accept()
        val home = startHome()
        val b = home.binding
        b.btnMenu.performClick()
        slide(b.drawerLayout)
        assertTrue(b.drawerLayout.isDrawerOpen(b.navView))
        // Back with the drawer open only closes the drawer and leaves the home running.
        home.onBackPressed()
        slide(b.drawerLayout)
        assertFalse(b.drawerLayout.isDrawerOpen(b.navView))
        assertFalse(home.isFinishing)

        for ((item, screen) in listOf(R.id.menu_resources to MeResourcesActivity::class.java, R.id.menu_collect to CollectActivity::class.java,
                R.id.menu_help to FeedbackActivity::class.java, R.id.menu_setting to SettingActivity::class.java,
                R.id.menu_about to AboutActivity::class.java)) {
            // performIdentifierAction runs the item's action as a tap would, and each item must
            // start its screen.
            b.navView.menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, started(home))
        }
        // comments: asks, then opens the app store; without one a toast says so
        fun rate() {
            b.navView.menu.performIdentifierAction(R.id.menu_comments, 0)
            idle()
            (home.supportFragmentManager.findFragmentByTag("tag_comments_dialog") as TipsDialog).requireView().requireViewById<View>(R.id.btn_positive).performClick()
            idle()
        }
        rate()
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)
        // With checkActivities(true), starting an intent that no activity handles throws, so the
        // second rate shows the unavailable toast.
        shadowOf(app).checkActivities(true)
        rate()
        assertEquals(app.getString(R.string.toast_action_unavailable), ShadowToast.getTextOfLatestToast())
        // With the drawer closed, back finishes the home.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}

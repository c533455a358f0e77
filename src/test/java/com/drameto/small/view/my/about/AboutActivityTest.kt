/*
 * Exercises the about, agreement and licence screens, and the help topics under a Chinese locale.
 * Each test starts the app through AppStart, builds the activity with Robolectric, runs the main
 * looper where a screen fills itself after setup, and then checks text, the URL the WebView
 * loaded, or the Intent a click recorded. A click does not open the next screen; each started
 * Intent is taken from the shadow activity in click order.
 */
package com.drameto.small.view.my.about

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.drameto.small.AppStart
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.view.my.feed.FeedbackActivity
import com.drameto.small.view.my.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aboutShowsNameVersionAndFilingAndOpensLicenceAndAgreement() {
        val app = AppStart.start()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        idle()
        val name = about.requireViewById<SmallTextView>(R.id.tv_app_name).text.toString()
        // Only the prefix is fixed, because the version after " -V " is not pinned by this test.
        assertTrue(name, name.startsWith(app.getString(R.string.app_name) + " -V "))
        assertEquals(app.getString(R.string.online_filing), about.requireViewById<SmallTextView>(R.id.tv_icp).text.toString())
        about.requireViewById<android.view.View>(R.id.btn_license).performClick()
        assertEquals(LicenseActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        about.requireViewById<android.view.View>(R.id.btn_agreement).performClick()
        assertEquals(AgreementActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLoadsTheBundledPageOfTheLocale() {
        AppStart.start()
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val web = agreement.requireViewById<WebView>(R.id.web_agreement)
        // Without a locale qualifier the test runs in English, so the English asset page is
        // expected.
        assertEquals("file:///android_asset/agreement_en.html", shadowOf(web).lastLoadedUrl)
    }

    /**
     * The zh qualifier switches both the agreement page and the help topics to Chinese. The topics
     * fill on a worker thread, so the first row is awaited with waitUntil.
     */
    @Test
    @Config(qualifiers = "zh")
    fun aChineseLocaleGetsTheChineseAgreementAndHelp() {
        AppStart.start()
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertEquals("file:///android_asset/agreement_zh.html", shadowOf(agreement.requireViewById<WebView>(R.id.web_agreement)).lastLoadedUrl)
        val topics = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().viewBinding.recyclerView
        waitUntil { topics.findViewHolderForAdapterPosition(0) != null }
        assertEquals("文件", topics.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<SmallTextView>(R.id.tv_feedback_title).text.toString())
    }

    @Test
    fun licencesListSixProjectsAndOpenTheirLinks() {
        AppStart.start()
        val licence = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        idle()
        val list = licence.viewBinding.secondRecyclerView
        // Six rows are expected. The list is filled during setup, so after idle() row 0 is already
        // bound without waitUntil.
        assertEquals(6, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("BaseRecyclerViewAdapterHelper", row.requireViewById<SmallTextView>(R.id.tv_project_title).text.toString())
        row.performClick()
        var opened = shadowOf(licence).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://github.com/CymChad/BaseRecyclerViewAdapterHelper", opened.action to opened.dataString)
        row.requireViewById<SmallTextView>(R.id.tv_license_type).performClick()
        opened = shadowOf(licence).nextStartedActivity
        assertTrue(opened.dataString!!.endsWith("/LICENSE"))
    }
}

package com.drameto.small.view.tools.image

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import com.drameto.small.R
import com.drameto.small.entity.PageState
import com.drameto.small.viewmodel.PdfPageEntity
import io.getstream.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * PdfRenderer's native pdfium does not run under Robolectric (its constructor fails on the file
 * descriptor), so the test stands in for the render thread's two answers (the page count of message
 * 100, a rendered page of message 102) and follows the rest: the pager, the page fragments, the save.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfRendererActivityTest {

    @Test
    fun showsThePagesAndSavesTheRenderedOne() {
        val activity = startTool(PdfRendererActivity::class.java)
        val vm = activity.viewModel
        (0 until 2).forEach { vm.bitmapCache.put(it, PdfPageEntity(it)) }
        vm.renderResult.value = 2
        vm.setPageState(PageState.NORMAL)
        waitFor { activity.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(2, activity.binding.pager.adapter!!.itemCount)

        vm.renderOptions.value = vm.bitmapCache[0].apply { bitmap = solid(200, 100, Color.WHITE) }
        val page = activity.supportFragmentManager.fragments.first().requireView()
        assertNotNull(page.requireViewById<PhotoView>(R.id.iv_image).drawable)

        activity.mBaseViewBinding.btnTitleAction1.performClick()
        assertEquals(200, BitmapFactory.decodeFile(activity.savedAfterToast("PDFImage").single().path).width)
    }

    @Test
    fun noDocumentPickedShowsTheMessage() {
        val activity = startTool(PdfRendererActivity::class.java)
        activity.mBaseViewBinding.btnTitleAction2.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        waitFor { toast() != null }
        assertEquals(activity.getString(R.string.toast_action_unavailable), toast())
    }
}

/*
 * Sets up a paged viewer whose content comes from the view model's renderResult, observed in
 * bindEvents. createBinding requires the vp_image ViewPager2 and throws with its resource name if
 * it is missing. The title bar gets three actions. The result launcher uses the OpenDocument
 * contract, so its callback receives the chosen document's Uri, or null if the picker is
 * cancelled.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher
import app.action.FunctionObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding2.PagerBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.ImageRendererViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.image.listener.PdfClickListener
import app.image.listener.ToolClickListener
import app.dispatch.ListenerDispatcher
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * PDF查看
 */
class PdfRendererActivity : SmallBaseActivity<PagerBinding, ImageRendererViewModel>() {

    /**
     * With OpenDocument, launching takes an array of MIME types instead of an Intent.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), ListenerDispatcher(this, 6)::onActivityResult)

    override fun getTitleResId(): Int {
        return R.string.load_pdf_title
    }

    override fun createBinding(): PagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_load_pdf, null, false)
        val layout = view as ConstraintLayout
        val id = R.id.vp_image
        val pager = ViewBindings.findChildViewById<View>(view, id) as ViewPager2?
        if (pager == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return PagerBinding(layout, pager)
    }

    override fun getViewModelClass(): Class<ImageRendererViewModel> {
        return ImageRendererViewModel::class.java
    }

    override fun initViews(binding: PagerBinding, pageViewModel: ImageRendererViewModel) {
        setTitleAction3(R.drawable.icon_history, PdfClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, PdfClickListener(this, 1))
        setTitleAction1(R.drawable.icon_save, ToolClickListener(0, pageViewModel, this))
    }

    override fun bindEvents(binding: PagerBinding, pageViewModel: ImageRendererViewModel) {
        // Observing with this activity as the lifecycle owner means renderResult updates stop once
        // the activity is destroyed.
        pageViewModel.renderResult.observe(this, FunctionObserver(ActionDispatcher(this, 13), 8))
    }

    companion object {
        const val initialValue = 0
    }
}

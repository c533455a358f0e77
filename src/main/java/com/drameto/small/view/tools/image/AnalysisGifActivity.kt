/*
 * Screen that shows images in a ViewPager2 with an indicator, fed by a MediaListAdapter that
 * starts with an empty list. History, add and save title actions go through
 * AnalysisGifClickListener by index. An activity-result launcher hands results to
 * ListenerDispatcher, and stateLiveData is handled by an ActionHandler holding the activity and
 * the binding. The page-change callback is attached only between onResume and onPause.
 */
package com.drameto.small.view.tools.image

import app.action.ActionHandler
import app.action.FunctionObserver
import app.adapter.MediaListAdapter
import app.binding2.AnalysisGifBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.image.listener.AnalysisGifClickListener
import app.image.listener.PageChangeDispatcher
import app.loading.PageViewModel
import app.dispatch.ListenerDispatcher
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import proxy.RoundRectProxy
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.drameto.indicator.EaseIndicatorView
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.SaveStateViewModel

/**
 * 拆解GIF
 */

class AnalysisGifActivity : SmallBaseActivity<AnalysisGifBinding, SaveStateViewModel>() {

    /**
     * Created empty at construction and attached to vpImage in applyStatusBarStyle. Being a val,
     * the pager keeps this same instance for the activity's life.
     */
    val adapter = MediaListAdapter(emptyList())
    /**
     * Registered during field initialization because the Activity Result API requires registration
     * before the activity is started. It is released in onDestroy.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 1)::onActivityResult)

    /**
     * A single instance is kept so that the unregister in onPause removes exactly the callback
     * that onResume registered.
     */
    val pageChangeCallback = PageChangeDispatcher(this, 0)

    override fun initViews(appBinding: AnalysisGifBinding, pageViewModel: SaveStateViewModel) {
        val viewBinding = appBinding as AnalysisGifBinding
        val viewModel = pageViewModel as SaveStateViewModel

        setTitleAction3(R.drawable.icon_history, AnalysisGifClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, AnalysisGifClickListener(this, 1))
        setTitleAction1(R.drawable.icon_save, AnalysisGifClickListener(this, 2))
    }

    override fun bindEvents(appBinding: AnalysisGifBinding, pageViewModel: SaveStateViewModel) {
        val viewBinding = appBinding as AnalysisGifBinding
        val viewModel = pageViewModel as SaveStateViewModel

        viewModel.stateLiveData.observe(
            this,
            FunctionObserver(ActionHandler(3, this, viewBinding), 6)
        )
    }

    /**
     * Base styling runs first, then the rounded-rect indicator style is set and the pager gets its
     * adapter.
     */
    override fun applyStatusBarStyle(appBinding: AnalysisGifBinding, pageViewModel: SaveStateViewModel) {
        val viewBinding = appBinding as AnalysisGifBinding
        val viewModel = pageViewModel as SaveStateViewModel
        super.applyStatusBarStyle(viewBinding, viewModel)

        viewBinding.indicator.setIndicatorProxy(RoundRectProxy())
        this.viewBinding.vpImage.adapter = adapter
    }

    override fun getTitleResId(): Int =
        R.string.disassemble_gif

    override fun createBinding(): AnalysisGifBinding {
        val view = layoutInflater.inflate(R.layout.activity_disassemble_gif, null, false)
        var id = R.id.indicator
        val indicator = ViewBindings.findChildViewById<View>(view, id) as EaseIndicatorView?
        if (indicator != null) {
            id = R.id.vp_image
            val vpImage = ViewBindings.findChildViewById<View>(view, id) as ViewPager2?
            if (vpImage != null) {
                return AnalysisGifBinding(view as ConstraintLayout, indicator, vpImage)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<SaveStateViewModel> {
        return SaveStateViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher.unregister()
    }

    /**
     * Paired with the register in onResume, this keeps at most one registration while resumed, so
     * repeated pause and resume cycles do not stack callbacks.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.vpImage.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.vpImage.registerOnPageChangeCallback(pageChangeCallback)
    }

    companion object {
        const val defaultValue = 0
    }
}

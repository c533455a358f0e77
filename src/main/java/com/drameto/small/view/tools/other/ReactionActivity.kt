/*
 * Runs the reaction-test screen. A touch region feeds a TouchHandler, the mode selector is wired
 * to a ToolClickListener, and seven ReactionViewModel values are mirrored into the layout by
 * ReactionViewCallback instances that differ only by index. createBinding must find five views
 * before the other setup steps run. When a mode is confirmed, onCall clears handler messages 1 and
 * 2, then resets the colours, the selected item and the status text.
 */
package com.drameto.small.view.tools.other

import androidx.constraintlayout.widget.Guideline
import app.binding.ReactionViewCallback
import app.binding.TouchHandler
import com.drameto.basis.R as BasisR
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.DefaultMessageState
import com.drameto.small.viewmodel.ReactionViewModel
import app.binding2.ReactionBinding
import app.image.listener.ToolClickListener
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 反应测试活动
 */
class ReactionActivity : SmallBaseActivity<ReactionBinding, ReactionViewModel>(), IDialogCallback {

    override fun getTitleResId() = R.string.reaction_test

    override fun createBinding(): ReactionBinding {
        val view = layoutInflater.inflate(R.layout.activity_reaction, null, false)
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide_line) as Guideline?
        var id = R.id.select_mode
        val selectMode = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
        if (selectMode != null) {
            id = R.id.tv_average
            val tvAverage = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (tvAverage != null) {
                id = R.id.tv_highest
                val tvHighest = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                if (tvHighest != null) {
                    id = R.id.tv_tips
                    val tvTips = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (tvTips != null) {
                        id = R.id.v_region
                        val vRegion = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (vRegion != null) {
                            // The root view is passed without a cast, so any root type is accepted
                            // here.
                            return ReactionBinding(view, selectMode, tvAverage, tvHighest, tvTips, vRegion)
                        }
                    }
                }
            }
        }
        // Reports the first required view that is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = ReactionViewModel::class.java

    override fun initViews(viewBinding: ReactionBinding, viewModel: ReactionViewModel) {
        // The region gets a touch listener. The mode selector uses a plain click listener rather
        // than the BaseTools helper.
        viewBinding.vRegion.setOnTouchListener(TouchHandler(viewModel, 0))
        viewBinding.selectMode.setOnClickListener(ToolClickListener(1, this, viewModel))
    }

    override fun bindEvents(viewBinding: ReactionBinding, viewModel: ReactionViewModel) {
        viewModel.run {
            // Each observer shares viewBinding and differs only by its index. The indexes do not
            // follow registration order: highestLive uses 5 and averageLive, registered after it,
            // uses 6.
            selectedItem.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 0))
            selectedItemId.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 1))
            visualState.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 2))
            textColorState.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 3))
            stateLive.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 4))
            averageLive.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 6))
            highestLive.observe(this@ReactionActivity, ReactionViewCallback(viewBinding, 5))
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Any confirmed menu pick is treated as a new mode, because the tag is not checked.
        if (event is DialogEvent.PositiveMenuPickerEvent) {
            viewModel.run {
                // Messages 1 and 2 are removed first, so neither is still queued once the values
                // below are reset.
                handler.removeMessages(1)
                handler.removeMessages(2)
                // The background and text colour return to the theme's standard surface and
                // on-surface resources.
                visualState.value = BasisR.drawable.shape_surface_container_standard
                textColorState.value = BasisR.color.md_theme_onSurface
                selectedItem.value = event.list[0]
                // The status becomes a DefaultMessageState carrying the reaction_click_test
                // string.
                stateLive.value = DefaultMessageState(com.drameto.tools.getString(R.string.reaction_click_test))
            }
        }
        // Returns true for every event.
        return true
    }
}

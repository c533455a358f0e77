/*
 * Builds a settings screen from activity_wooden_fish with spacing and time inputs, an effects
 * selector and a submit button, all tied to one WoodenFishViewModel. The submit and effects
 * buttons both go through UiActionRunner, with codes 23 and 24 and different argument orders.
 * bindEvents mirrors spaceLive, durationLive, effectSelection and statusText into the page through
 * ParamBinding indexes 0 to 3. onCall stores a picked effect, which then reaches the page through
 * the effectSelection observer.
 */
package com.drameto.small.view.tools.other

import app.action.UiActionRunner
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.ParamBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.WoodenFishViewModel
import com.drameto.tools.BaseTools
import app.binding2.ParamPage
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 电子木鱼活动
 */
class WoodenFishActivity : SmallBaseActivity<ParamPage, WoodenFishViewModel>(), IDialogCallback {

    override fun getTitleResId() = R.string.wooden_fish_title

    override fun createBinding(): ParamPage {
        val view = layoutInflater.inflate(R.layout.activity_wooden_fish, null, false)
        // id is updated before each required lookup, so a failed lookup leaves its ID for the
        // exception message.
        var id = R.id.btn_effects
        val btnEffects = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
        if (btnEffects != null) {
            id = R.id.btn_submit
            val btnSubmit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (btnSubmit != null) {
                id = R.id.input_space
                val inputSpace = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                if (inputSpace != null) {
                    id = R.id.input_time
                    val inputTime = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                    if (inputTime != null) {
                        // The root is cast to LinearLayoutCompat, so another root type throws a
                        // ClassCastException instead.
                        return ParamPage(view as LinearLayoutCompat, btnEffects, btnSubmit, inputSpace, inputTime)
                    }
                }
            }
        }
        // Reports the first required view that is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = WoodenFishViewModel::class.java

    override fun initViews(viewBinding: ParamPage, viewModel: WoodenFishViewModel) {
        // Submit passes viewModel and then viewBinding, while effects passes the activity and then
        // viewModel.
        BaseTools.setOnClickStableListener(viewBinding.btnSubmit, UiActionRunner(23, viewModel, viewBinding))
        BaseTools.setOnClickStableListener(viewBinding.btnEffects, UiActionRunner(24, this, viewModel))
    }

    override fun bindEvents(viewBinding: ParamPage, viewModel: WoodenFishViewModel) {
        viewModel.run {
            spaceLive.observe(this@WoodenFishActivity, ParamBinding(viewBinding, 0))
            durationLive.observe(this@WoodenFishActivity, ParamBinding(viewBinding, 1))
            effectSelection.observe(this@WoodenFishActivity, ParamBinding(viewBinding, 2))
            statusText.observe(this@WoodenFishActivity, ParamBinding(viewBinding, 3))
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Only confirmed picks with at least one item are handled, and the tag is not checked.
        if (event is DialogEvent.PositiveMenuPickerEvent && event.list.isNotEmpty()) {
            viewModel.run {
                // The first picked item becomes the effect, and any other items in the list are
                // ignored.
                effectSelection.value = event.list[0]
                // cleaner.clean() runs only when retry is true, and only after effectSelection has
                // been updated.
                if (retry) cleaner.clean()
            }
        }
        // Returns true for every event.
        return true
    }

}

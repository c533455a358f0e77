/*
 * Builds the LED settings screen from activity_led and ties its speed selector, night selector and
 * start button to one shared LedViewModel. createBinding must find all four views before initViews
 * attaches the click actions and bindEvents registers its observers. bindEvents registers one
 * SettingsBinding per view-model value, each with its own index. Dialog results come back through
 * onCall, which writes the picked item into selectedSpeed or selectedMode, and the matching
 * observer then carries that value into the views.
 */
package com.drameto.small.view.tools.other

import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.LedMenuAction
import app.binding.LedStartAction
import app.binding.SettingsBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.LedViewModel
import com.drameto.tools.BaseTools
import app.binding2.LedBinding
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * LED 显示活动
 */
class LedActivity : SmallBaseActivity<LedBinding, LedViewModel>(), IDialogCallback {

    override fun getTitleResId() = R.string.other_led

    override fun createBinding(): LedBinding {
        val view = layoutInflater.inflate(R.layout.activity_led, null, false)
        // id is reassigned just before each lookup, so when a lookup returns null the variable
        // still holds that view's ID for the message below. For example, if input_title is absent,
        // the chain stops at the second check and the message names input_title.
        var id = R.id.btn_open_led
        val btnOpenLed = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnOpenLed != null) {
            id = R.id.input_title
            val inputTitle = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
            if (inputTitle != null) {
                id = R.id.select_night
                val selectNight = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
                if (selectNight != null) {
                    id = R.id.select_speed
                    val selectSpeed = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
                    if (selectSpeed != null) {
                        // The root is cast to LinearLayoutCompat, so a layout with a different
                        // root type fails here with a ClassCastException rather than the
                        // missing-view exception.
                        return LedBinding(view as LinearLayoutCompat, btnOpenLed, inputTitle, selectNight, selectSpeed)
                    }
                }
            }
        }
        // Reports the first required view that is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = LedViewModel::class.java

    override fun initViews(viewBinding: LedBinding, viewModel: LedViewModel) {
        // Both selectors use the same action class and differ only by the third argument: 0 for
        // speed and 1 for night.
        BaseTools.setOnClickStableListener(viewBinding.selectSpeed, LedMenuAction(this, viewModel, 0))
        BaseTools.setOnClickStableListener(viewBinding.selectNight, LedMenuAction(this, viewModel, 1))
        BaseTools.setOnClickStableListener(viewBinding.btnOpenLed, LedStartAction(viewBinding, viewModel, this))
    }

    override fun bindEvents(viewBinding: LedBinding, viewModel: LedViewModel) {
        viewModel.run {
            titleLive.observe(this@LedActivity, SettingsBinding(viewBinding, 0))
            selectedSpeed.observe(this@LedActivity, SettingsBinding(viewBinding, 1))
            selectedMode.observe(this@LedActivity, SettingsBinding(viewBinding, 2))
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Only confirmed menu picks with at least one item are handled, and the empty-list check
        // keeps list[0] below from throwing.
        if (event is DialogEvent.PositiveMenuPickerEvent && event.list.isNotEmpty()) {
            // The two tag checks are exact and independent, so a pick from a dialog with any other
            // tag is dropped. For example, tag "speed_dialog" with list [a, b] sets selectedSpeed
            // to a and leaves selectedMode unchanged.
            if ("speed_dialog" == event.tag) viewModel.selectedSpeed.value = event.list[0]
            if ("night_dialog" == event.tag) viewModel.selectedMode.value = event.list[0]
        }
        // Returns true for every event, whether or not it was handled.
        return true
    }

}

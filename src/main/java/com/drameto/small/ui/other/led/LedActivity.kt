/*
 * Sets up the scrolling-text display: a title field, a speed choice and a night choice. Saved
 * settings in the "Led_Params" preferences are loaded into the view model, and observers copy its
 * values into the views. The speed and night lists are shown in single-choice dialogs. The open
 * button saves the typed title and starts LedDisplayActivity, which reads the same preference
 * keys.
 */
package com.drameto.small.ui.other.led

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.tools.SPTools
import com.drameto.tools.StringTools
import databinding.ActivityLedBinding

/**
 * Led显示屏.
 */

class LedActivity : BaseActivity<ActivityLedBinding, LedViewModel>() {

    companion object {
        const val NONE: Int = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 102 and 201 are the ids used when nothing has been saved yet; they must match ids in the
        // view model's lists, or nothing starts out selected.
        val led_speed = SPTools.getInstance("Led_Params").getInt("Led_Speed", 102)
        val led_night = SPTools.getInstance("Led_Params").getInt("Led_Night", 201)
        val led_title = SPTools.getInstance("Led_Params").getString("Led_Title")

        viewModel.title.setValue(led_title)
        // The flags are rewritten on every entry so that only the entry with the saved id stays
        // selected. With no match, all entries are cleared and speedText keeps its old value.
        for (entity in viewModel.speedList) {
            if (entity.id == led_speed) {
                entity.isSelect = true
                viewModel.speedText.setValue(entity.title)
            } else {
                entity.isSelect = false
            }
        }
        for (entity in viewModel.nightList) {
            if (entity.id == led_night) {
                entity.isSelect = true
                viewModel.nightText.setValue(entity.title)
            } else {
                entity.isSelect = false
            }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // These observers are the only path from view model values to the input and select views.
        viewModel.title.observe(this) {
            viewBinding.inputTitle.setInputText(it)
        }
        viewModel.speedText.observe(this) {
            viewBinding.selectSpeed.setSelectText(it)
        }
        viewModel.nightText.observe(this) {
            viewBinding.selectNight.setSelectText(it)
        }

        // The dialog works on the view model's own list objects, so flags it changes remain in
        // speedList for the next opening.
        BaseTools.setOnClickStableListener(viewBinding.selectSpeed) {
            EaseDialog.withSingleDialog(this)
                .setTitleText(R.string.led_speed)
                .setList(viewModel.speedList)
                .show(ImageCompressCallback(this))
        }
        BaseTools.setOnClickStableListener(viewBinding.selectNight) {
            // Same single-choice pattern as the speed row, with the night list and a separate
            // callback object.
            EaseDialog.withSingleDialog(this)
                .setTitleText(R.string.led_night)
                .setList(viewModel.nightList)
                .show(AlbumListEntity(this))
        }

        BaseTools.setOnClickStableListener(viewBinding.btnOpenLed) {
            val text = viewBinding.inputTitle.getInputText()
            // An empty title leaves the stored title and the screen unchanged.
            if (StringTools.isEmpty(text)) {
                return@setOnClickStableListener
            }
            // The title must be written before the display screen starts, because that screen
            // reads it from the preferences when it sets up.
            SPTools.getInstance("Led_Params").putString("Led_Title", text ?: "")
            startActivity(Intent(this@LedActivity, LedDisplayActivity::class.java))
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_led, null, false)
        // id always holds the ID most recently looked up, so the throw below names the view that
        // failed.
        var id = R.id.btn_open_led
        val btnOpenLed = ViewBindings.findChildViewById<SmallTextView>(view, id)
        if (btnOpenLed != null) {
            id = R.id.input_title
            val inputTitle = ViewBindings.findChildViewById<CustomInputView>(view, id)
            if (inputTitle != null) {
                id = R.id.select_night
                val selectNight = ViewBindings.findChildViewById<CustomSelectView>(view, id)
                if (selectNight != null) {
                    id = R.id.select_speed
                    val selectSpeed = ViewBindings.findChildViewById<CustomSelectView>(view, id)
                    if (selectSpeed != null) {
                        return ActivityLedBinding(view as LinearLayoutCompat, btnOpenLed, inputTitle, selectNight, selectSpeed)
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getViewModelClass(): Class<LedViewModel> =
        LedViewModel::class.java

    /**
     * Each time the screen becomes visible, the orientation held by the view model is reapplied if
     * the device now differs from it. No call is made when they already agree.
     */
    public override fun onStart() {
        super.onStart()
        val isL = ActivityTools.isLandscape()
        if (viewModel.isLandscape != isL) {
            if (viewModel.isLandscape) {
                ActivityTools.setLandscape(this)
            } else {
                ActivityTools.setPortrait(this)
            }
        }
    }
}

/*
 * Drives the volume-detection screen. The launch button hands control to a UiActionRunner with
 * code 22, and permission results, pause and resume each add an integer code to
 * viewModel.repository.event. createBinding needs btn_launch, dial and tv_result. bindEvents
 * mirrors flagResult, queryResult and queryLiveData into the view through VolumeViewCallback
 * indexes 0 to 2. The codes are 200 after every permission is granted, 203 on pause and 201 on
 * resume, and the lifecycle codes are added after the matching super call.
 */
package com.drameto.small.view.tools.other

import app.action.UiActionRunner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.VolumeViewCallback
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomDialView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.StartupViewModel
import com.drameto.tools.BaseTools
import app.binding2.VolumeBinding
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 音量检测活动
 */
class VolumeDetectionActivity : SmallBaseActivity<VolumeBinding, StartupViewModel>(), IDialogCallback {

    override fun getTitleResId() = R.string.volume_detection_title

    override fun createBinding(): VolumeBinding {
        val view = layoutInflater.inflate(R.layout.activity_volume_detection, null, false)
        // id follows each required lookup, so the exception below names the first one that
        // returned null. guide is looked up outside that chain.
        var id = R.id.btn_launch
        val btnLaunch = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnLaunch != null) {
            id = R.id.dial
            val dial = ViewBindings.findChildViewById<View>(view, id) as CustomDialView?
            if (dial != null) {
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide) as Guideline?
                id = R.id.tv_result
                val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                if (tvResult != null) {
                    // The root is cast to ConstraintLayout, so a different root type throws a
                    // ClassCastException here.
                    return VolumeBinding(view as ConstraintLayout, btnLaunch, dial, tvResult)
                }
            }
        }
        // Reports the first required view that is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass() = StartupViewModel::class.java

    override fun onPause() {
        super.onPause()
        // This runs after super.onPause(). A pause followed by a resume adds 203 and then 201 to
        // repository.event, so only a recording that the pause interrupted starts again.
        viewModel.repository.event.add(203)
    }

    override fun onResume() {
        super.onResume()
        // Code 201 is added only after super.onResume() has returned.
        viewModel.repository.event.add(201)
    }

    override fun initViews(viewBinding: VolumeBinding, viewModel: StartupViewModel) {
        // The runner receives code 22, the shared StartupViewModel and this activity.
        BaseTools.setOnClickStableListener(viewBinding.btnLaunch, UiActionRunner(22, viewModel, this))
    }

    override fun bindEvents(viewBinding: VolumeBinding, viewModel: StartupViewModel) {
        viewModel.run {
            flagResult.observe(this@VolumeDetectionActivity, VolumeViewCallback(viewBinding, 0))
            queryResult.observe(this@VolumeDetectionActivity, VolumeViewCallback(viewBinding, 1))
            queryLiveData.observe(this@VolumeDetectionActivity, VolumeViewCallback(viewBinding, 2))
        }
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Acts only when the permission picker was confirmed and denis is empty. A single denied
        // permission means nothing is set or added.
        if (event is DialogEvent.PositivePermissionPickerEvent && event.denis.isEmpty()) {
            viewModel.run {
                // loadingFlag is set to true before code 200 is added to the event collection.
                loadingFlag.value = true
                repository.event.add(200)
            }
        }
        // Returns true for every event.
        return true
    }

}

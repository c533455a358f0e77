/*
 * Screen for splitting a picked image into a grid. The select button is dispatched to the activity
 * and the save button to ImageDissectionViewModel, while history and add title actions go through
 * GridImageClickListener. Both selectedOption and resultLiveData feed ImageActionHandler
 * observers, and the second one also gets the activity. When a menu choice arrives in onCall, the
 * option is stored and, if an image is loaded, a MediaWorkTask for that image runs on the CPU
 * executor.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher2
import app.action.ObserverAdapter
import app.binding2.GridImageBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.image.listener.GridImageClickListener
import app.image.listener.ImageActionHandler
import app.loading.PageViewModel
import app.dispatch.ListenerDispatcher
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.ImageDissectionViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools

/**
 * 九宫图工具
 */

class GridImageActivity : SmallBaseActivity<GridImageBinding, ImageDissectionViewModel>(),
    IDialogCallback {

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires, and
     * unregistered in onDestroy. Results go to a ListenerDispatcher with index 2.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 2)::onActivityResult)

    override fun initViews(appBinding: GridImageBinding, pageViewModel: ImageDissectionViewModel) {
        val viewBinding = appBinding as GridImageBinding
        val viewModel = pageViewModel as ImageDissectionViewModel

        BaseTools.setOnClickStableListener(viewBinding.btnSelect, ActionDispatcher2(this, 5))
        BaseTools.setOnClickStableListener(viewBinding.btnSave, ActionDispatcher2(viewModel, 6))
        setTitleAction3(R.drawable.icon_history, GridImageClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, GridImageClickListener(this, 1))
    }

    override fun bindEvents(appBinding: GridImageBinding, pageViewModel: ImageDissectionViewModel) {
        val viewBinding = appBinding as GridImageBinding
        val viewModel = pageViewModel as ImageDissectionViewModel

        viewModel.selectedOption.observe(this, ObserverAdapter(ImageActionHandler(viewBinding), 17))
        viewModel.resultLiveData.observe(this, ObserverAdapter(ImageActionHandler(viewBinding, this), 17))
    }

    override fun getTitleResId(): Int =
        R.string.image_dissection

    /**
     * id tracks the last required view tried, so the exception names the first one missing among
     * btn_save, btn_select and rv_content.
     */
    override fun createBinding(): GridImageBinding {
        val view = layoutInflater.inflate(R.layout.activity_grid_image, null, false)
        var id = R.id.btn_save
        val btnSave = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnSave != null) {
            id = R.id.btn_select
            val btnSelect = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
            if (btnSelect != null) {
                // The guide view is looked up without a null check, so its absence does not stop
                // the binding from being built.
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide) as Guideline?
                id = R.id.rv_content
                val rvContent = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                if (rvContent != null) {
                    return GridImageBinding(view as ConstraintLayout, btnSave, btnSelect, rvContent)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<ImageDissectionViewModel> {
        return ImageDissectionViewModel::class.java
    }

    /**
     * Only the first picked option is used and an empty list is ignored. Writing selectedOption
     * also triggers the ImageActionHandler observer set up in bindEvents.
     */
    override fun onCall(event: DialogEvent): Boolean {
        if (event is DialogEvent.PositiveMenuPickerEvent) {
            if (event.list.isNotEmpty()) {
                viewModel.selectedOption.value = event.list[0]
                // With no imageUri yet, the option is only remembered and no work is queued.
                // Otherwise the task receives the view model, the URI and the code 7.
                viewModel.imageUri?.let {
                    ThreadTools.executeToCpu(MediaWorkTask(viewModel, it, 7))
                }
            }
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        resultLauncher.unregister()
    }

    companion object {
        const val defaultValue = 0
    }
}

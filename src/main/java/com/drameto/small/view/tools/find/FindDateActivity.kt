/*
 * Screen for a date lookup tool. It inflates activity_find_date into a binding, puts stable-click
 * listeners on the mode, start-date, end-date and commit controls, and observes six view-model
 * streams through FindDateCallback instances that differ only by index. The three selectors use
 * FindDateAction, which holds both the activity and the view model. Commit uses UiActionRunner
 * with the view model and the binding. Picked dialog values come back through onCall, which writes
 * dates and a chosen mode into the same FindDateViewModel that the click handlers and observers
 * share.
 */
package com.drameto.small.view.tools.find

import app.action.ObserverAdapter
import app.action.UiActionRunner
import app.binding2.FindDateBinding
import app.tools.dialog.FindDateAction
import app.tools.dialog.FindDateCallback
import app.loading.PageViewModel
import android.view.View
import androidx.viewbinding.ViewBindings
import android.text.SpannableString
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.FindDateViewModel
import com.drameto.tools.BaseTools

/**
 * 查找日期
 */
class FindDateActivity : SmallBaseActivity<FindDateBinding, FindDateViewModel>(),
    IDialogCallback {
    companion object {
        const val defaultValue = 0
    }

    /**
     * One FindDateAction type serves all three selectors and only the trailing index (0, 1, 2)
     * tells them apart, so each index has to stay matched to its button.
     */
    override fun initViews(appBinding: FindDateBinding, pageViewModel: FindDateViewModel) {
        val viewBinding = appBinding as FindDateBinding
        val viewModel = pageViewModel as FindDateViewModel

        BaseTools.setOnClickStableListener(viewBinding.btnSelectMode, FindDateAction(this, viewModel, 0))
        BaseTools.setOnClickStableListener(viewBinding.btnStartDate, FindDateAction(this, viewModel, 1))
        BaseTools.setOnClickStableListener(viewBinding.btnEndDate, FindDateAction(this, viewModel, 2))
        BaseTools.setOnClickStableListener(
            viewBinding.tvCommit, UiActionRunner(
                13, viewModel, viewBinding
            )
        )
    }

    /**
     * Each stream is observed with this activity as the lifecycle owner. The FindDateCallback
     * index (0 to 5) is the only thing that separates one stream's handler from another's.
     */
    override fun bindEvents(appBinding: FindDateBinding, pageViewModel: FindDateViewModel) {
        val viewBinding = appBinding as FindDateBinding
        val viewModel = pageViewModel as FindDateViewModel

        viewModel.titleLiveData.observe(
            this,
            ObserverAdapter(FindDateCallback(viewBinding, 0), 14)
        )
        viewModel.subtitleLiveData.observe(
            this,
            ObserverAdapter(FindDateCallback(viewBinding, 1), 14)
        )
        viewModel.modeLiveData.observe(
            this,
            ObserverAdapter(FindDateCallback(viewBinding, 2), 14)
        )
        viewModel.dateLiveData.observe(
            this,
            ObserverAdapter(FindDateCallback(viewBinding, 3), 14)
        )
        viewModel.resultFlow.observe(
            this,
            ObserverAdapter(FindDateCallback(viewBinding, 4), 14)
        )
        viewModel.clickFlow.observe(
            this,
            ObserverAdapter(FindDateCallback(viewBinding, 5), 14)
        )
    }

    override fun getTitleResId(): Int =
        R.string.find_date

    /**
     * Required children are looked up one after another, and the binding is returned only when all
     * six exist. id always holds the last ID tried, so the exception names the first missing view.
     * For example, if btn_select_mode is absent, id stops at R.id.btn_select_mode and the message
     * ends in id/btn_select_mode.
     */
    override fun createBinding(): FindDateBinding {
        val view = layoutInflater.inflate(R.layout.activity_find_date, null, false)
        var id = R.id.btn_end_date
        val btnEndDate = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
        if (btnEndDate != null) {
            id = R.id.btn_select_mode
            val btnSelectMode = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
            if (btnSelectMode != null) {
                id = R.id.btn_start_date
                val btnStartDate = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
                if (btnStartDate != null) {
                    id = R.id.input_day
                    val inputDay = ViewBindings.findChildViewById<View>(view, id) as CustomInputView?
                    if (inputDay != null) {
                        id = R.id.tv_commit
                        val tvCommit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (tvCommit != null) {
                            id = R.id.tv_result
                            val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                            if (tvResult != null) {
                                // The root is cast to NestedScrollView, so the layout's root
                                // element has to be that type or this cast throws.
                                return FindDateBinding(
                                    view as NestedScrollView,
                                    btnEndDate,
                                    btnSelectMode,
                                    btnStartDate,
                                    inputDay,
                                    tvCommit,
                                    tvResult
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<FindDateViewModel> {
        return FindDateViewModel::class.java
    }

    /**
     * Returns true for every event, whether it was handled or not.
     */
    override fun onCall(event: DialogEvent): Boolean {
        if (event is DialogEvent.PositiveDateTimePickerEvent) {
            // Picked dates are routed by dialog tag. start_time_dialog fills todayLiveData,
            // start_end_dialog fills resultLiveData, and any other tag is ignored.
            if ("start_time_dialog".equals(event.tag)) {
                viewModel.todayLiveData.value = event.datetime
            }
            if ("start_end_dialog".equals(event.tag)) {
                viewModel.resultLiveData.value = event.datetime
            }
        }
        // Only the first picked menu entry is used, and an empty list leaves all state unchanged.
        if (event is DialogEvent.PositiveMenuPickerEvent) {
            if (event.list.isNotEmpty()) {
                val entity = event.list[0]
                val current = viewModel.modeLiveData.value
                // A mode is applied only when none is set or the id differs. For example, if the
                // current id is 2, picking id 2 does nothing. Picking id 3 first clears
                // clickLiveData to an empty SpannableString and then stores the entity in
                // selectedMode.
                if (current == null || entity.id != current.id) {
                    viewModel.clickLiveData.value = SpannableString("")
                    viewModel.selectedMode.value = entity
                }
            }
        }
        return true
    }
}

/*
 * Screen for a zodiac lookup. It inflates activity_find_zodiac into a binding and sends
 * date-selector clicks to an ActionDispatcher2 holding the activity, while done clicks go to one
 * holding the view model. Results are shown through two FindZodiacCallback observers. A picked
 * date returns through onCall into dateLiveData, which is the stream bindEvents observes with
 * callback index 1. So the choice reaches the screen through the view model rather than by
 * touching views directly.
 */
package com.drameto.small.view.tools.find

import app.action.ActionDispatcher2
import app.action.ObserverAdapter
import app.binding2.FindZodiacBinding
import app.tools.dialog.FindZodiacCallback
import app.loading.PageViewModel
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.FindZodiacViewModel
import com.drameto.tools.BaseTools

/**
 * 十二生肖查询
 */
class FindZodiacActivity : SmallBaseActivity<FindZodiacBinding, FindZodiacViewModel>(),
    IDialogCallback {
    companion object {
        const val defaultValue = 0
    }

    override fun initViews(appBinding: FindZodiacBinding, pageViewModel: FindZodiacViewModel) {
        val viewBinding = appBinding as FindZodiacBinding
        val viewModel = pageViewModel as FindZodiacViewModel

        BaseTools.setOnClickStableListener(viewBinding.btnSelectDate, ActionDispatcher2(this, 3))
        BaseTools.setOnClickStableListener(viewBinding.btnDone, ActionDispatcher2(viewModel, 4))
    }

    override fun bindEvents(appBinding: FindZodiacBinding, pageViewModel: FindZodiacViewModel) {
        val viewBinding = appBinding as FindZodiacBinding
        val viewModel = pageViewModel as FindZodiacViewModel

        // Both observers use this activity as lifecycle owner. The callback index 0 or 1 is all
        // that separates the result stream's handler from the date stream's.
        viewModel.resultLiveData.observe(
            this,
            ObserverAdapter(FindZodiacCallback(viewBinding, 0), 16)
        )
        viewModel.dateLiveData.observe(
            this,
            ObserverAdapter(FindZodiacCallback(viewBinding, 1), 16)
        )
    }

    override fun getTitleResId(): Int =
        R.string.find_zodiac

    /**
     * Required views are checked in the order btn_done, btn_select_date, tv_result. id keeps the
     * last one tried, so the exception names the first one that is missing.
     */
    override fun createBinding(): FindZodiacBinding {
        val view = layoutInflater.inflate(R.layout.activity_find_zodiac, null, false)
        var id = R.id.btn_done
        val btnDone = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnDone != null) {
            id = R.id.btn_select_date
            val btnSelectDate = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
            if (btnSelectDate != null) {
                id = R.id.tv_result
                val tvResult = ViewBindings.findChildViewById<View>(view, id) as CustomResultView?
                if (tvResult != null) {
                    return FindZodiacBinding(view as NestedScrollView, btnDone, btnSelectDate, tvResult)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<FindZodiacViewModel> {
        return FindZodiacViewModel::class.java
    }

    /**
     * Every positive date-time event is accepted whatever its tag, and true is returned for all
     * events.
     */
    override fun onCall(event: DialogEvent): Boolean {
        if (event is DialogEvent.PositiveDateTimePickerEvent) {
            viewModel.dateLiveData.value = event.datetime
        }
        return true
    }
}

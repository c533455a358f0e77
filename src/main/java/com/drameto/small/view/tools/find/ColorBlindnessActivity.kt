/*
 * Runs a multiple-choice colour-blindness test screen backed by ColorBlindnessViewModel.
 * createBinding inflates the layout, checks that the required views exist and wraps them in
 * ColorBlindnessState. initViews routes the submit button and four option buttons to the view
 * model. bindEvents lets options, topic, state and sessionCache LiveData drive callbacks and an
 * ActionDispatcher. onCall restarts the test from a negative dialog answer, but only when the view
 * model is in the RETEST state.
 */
package com.drameto.small.view.tools.find

import app.action.ActionDispatcher
import app.action.ActionDispatcher2
import app.action.ObserverAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomSquareImageView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.ColorBlindnessViewModel
import com.drameto.small.viewmodel.TopicButtonState
import com.drameto.tools.BaseTools
import app.binding2.ColorBlindnessState
import app.tools.dialog.ColorBlindnessCallback
import app.tools.dialog.ColorBlindnessClickListener
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 色盲测试
 */
class ColorBlindnessActivity : SmallBaseActivity<ColorBlindnessState, ColorBlindnessViewModel>(),
    IDialogCallback {
    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): ColorBlindnessState {
        val view = layoutInflater.inflate(R.layout.activity_color_blindness, null, false)
        // As in the other lookups, id tracks the view currently being looked up so the exception
        // below can name the missing one.
        var id = R.id.btn_item_1
        val btnItem1 = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnItem1 != null) {
            id = R.id.btn_item_2
            val btnItem2 = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (btnItem2 != null) {
                id = R.id.btn_item_3
                val btnItem3 = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                if (btnItem3 != null) {
                    id = R.id.btn_item_4
                    val btnItem4 = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (btnItem4 != null) {
                        id = R.id.btn_submit
                        val btnSubmit = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (btnSubmit != null) {
                            // The guideline lookup neither changes id nor is null-checked, so a
                            // layout without guide_line still binds. The guideline is not passed
                            // to ColorBlindnessState.
                            val guideLine = ViewBindings.findChildViewById<View>(view, R.id.guide_line) as Guideline?
                            id = R.id.iv_topic
                            val ivTopic = ViewBindings.findChildViewById<View>(view, id) as CustomSquareImageView?
                            if (ivTopic != null) {
                                id = R.id.tv_hint
                                // tv_hint is required only to be present. The view itself is not
                                // kept in the state object.
                                if (ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? != null) {
                                    // Unlike the other screens, the root view is passed through
                                    // without a cast to a specific layout type.
                                    return ColorBlindnessState(
                                        view,
                                        btnItem1,
                                        btnItem2,
                                        btnItem3,
                                        btnItem4,
                                        btnSubmit,
                                        ivTopic
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the guideline is not among these.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTitleResId() = R.string.color_blindness

    override fun getViewModelClass(): Class<ColorBlindnessViewModel> = ColorBlindnessViewModel::class.java

    override fun initViews(binding: ColorBlindnessState, viewModel: ColorBlindnessViewModel) {
        // Submit goes through setOnClickStableListener, while the four option buttons below use
        // plain setOnClickListener.
        BaseTools.setOnClickStableListener(binding.btnSubmit, ActionDispatcher2(viewModel, 1))
        // Option buttons map to indices 0 to 3 in on-screen order, so btnItem1 is 0 and btnItem4
        // is 3.
        binding.btnItem1.setOnClickListener(
            ColorBlindnessClickListener(
                viewModel,
                0
            )
        )
        binding.btnItem2.setOnClickListener(
            ColorBlindnessClickListener(
                viewModel,
                1
            )
        )
        binding.btnItem3.setOnClickListener(
            ColorBlindnessClickListener(
                viewModel,
                2
            )
        )
        binding.btnItem4.setOnClickListener(
            ColorBlindnessClickListener(
                viewModel,
                3
            )
        )
    }

    override fun bindEvents(binding: ColorBlindnessState, viewModel: ColorBlindnessViewModel) {
        // The three state LiveData share one callback class and are told apart by index 0, 1 or 2.
        viewModel.optionsLive.observe(
            this,
            ObserverAdapter(ColorBlindnessCallback(binding, 0), 8)
        )
        viewModel.topicLive.observe(
            this,
            ObserverAdapter(ColorBlindnessCallback(binding, 1), 8)
        )
        viewModel.stateLive.observe(
            this,
            ObserverAdapter(ColorBlindnessCallback(binding, 2), 8)
        )
        // sessionCache changes go to an ActionDispatcher holding this activity, not to the
        // binding.
        viewModel.sessionCache.observe(this, ObserverAdapter(ActionDispatcher(this, 7), 8))
    }

    override fun onCall(event: DialogEvent): Boolean {
        when (event) {
            is DialogEvent.NegativeEvent -> {
                //色盲检测
                if ("ColorBlindnessActivity" == event.tag) {
                    val myViewModel = getViewModel()
                    // Any other nextState value makes a negative answer do nothing.
                    if (TopicButtonState.RETEST == myViewModel.nextState.value) {
                        // 重新开始测试
                        myViewModel.topicList.clear()
                        // The topic counter restarts at 1, not 0, after the topic list is emptied.
                        myViewModel.topicIndex = 1
                        // Assigning sessionCache notifies the dispatcher observer registered in
                        // bindEvents during the reset.
                        myViewModel.sessionCache.value = ""
                        myViewModel.nextState.value = TopicButtonState.NEXT
                        // initTopic runs last, after the list, index, cache and button state have
                        // all been reset.
                        myViewModel.initTopic()
                    }
                }
            }
            else -> {}
        }
        // Every event is reported as handled, whatever its type or tag.
        return true
    }
}

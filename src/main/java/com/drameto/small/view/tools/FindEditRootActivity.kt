/*
 * Builds a menu screen of eleven item views. createBinding inflates the layout, checks each
 * required item in turn, and fails on the first one that is absent. initViews gives each item this
 * activity together with a number from 3001 to 3011. The same object handed to bindItemClicks is
 * the IDialogCallback that receives dialog events in onCall and forwards them to dialogDispatcher.
 * No view model state is read: EmptyViewModel only fills the base class type.
 */
package com.drameto.small.view.tools

import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import binding.FindEditBinding
import com.drameto.small.viewmodel.EmptyViewModel
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.CollectTagCallback
import com.drameto.small.utils.bindItemClicks

class FindEditRootActivity : SmallBaseActivity<FindEditBinding,EmptyViewModel>(), IDialogCallback {

    /**
     * Shared by every item on this screen. It lives as long as the activity and receives each
     * event passed to onCall.
     */
    val dialogDispatcher:CollectTagCallback= CollectTagCallback()

    override fun getTitleResId(): Int {
        return R.string.find_edit
    }

    override fun createBinding(): FindEditBinding {
        // The layout is inflated with no parent. The cast at the return requires the root element
        // to be a LinearLayoutCompat.
        val view = layoutInflater.inflate(R.layout.activity_find_edit_root, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.btn_convert_color
        // The eleven lookups are chained in this order, and the chain stops at the first null. For
        // example, if the first four are present and btn_convert_rmb is absent, id equals
        // R.id.btn_convert_rmb when control falls through, so the message names that view. A view
        // that is present but not a CustomItemRootView throws ClassCastException here, not the
        // NullPointerException below.
        val convertColorView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
        if (convertColorView != null) {
            id = R.id.btn_convert_hex
            val convertHexView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
            if (convertHexView != null) {
                id = R.id.btn_convert_letter
                val convertLetterView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                if (convertLetterView != null) {
                    id = R.id.btn_convert_order
                    val convertOrderView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                    if (convertOrderView != null) {
                        id = R.id.btn_convert_rmb
                        val convertRmbView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                        if (convertRmbView != null) {
                            id = R.id.btn_create_random
                            val createRandomView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                            if (createRandomView != null) {
                                id = R.id.btn_find_BMI
                                val findBmiView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                if (findBmiView != null) {
                                    id = R.id.btn_find_color_blindness
                                    val findColorBlindnessView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                    if (findColorBlindnessView != null) {
                                        id = R.id.btn_find_date
                                        val findDateView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                        if (findDateView != null) {
                                            id = R.id.btn_find_key
                                            val findKeyView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                            if (findKeyView != null) {
                                                id = R.id.btn_find_zodiac
                                                val findZodiacView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                                if (findZodiacView != null) {
                                                    // Built only after all eleven views were found.
                                                    // Every item shares one type, so the positional
                                                    // arguments must follow the FindEditBinding
                                                    // constructor order; a swap would still compile.
                                                    return FindEditBinding(view as LinearLayoutCompat, convertColorView,
                                                        convertHexView, convertLetterView, convertOrderView, convertRmbView,
                                                        createRandomView, findBmiView, findColorBlindnessView, findDateView,
                                                        findKeyView, findZodiacView)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the id of the failed lookup to its resource name for the error text.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun initViews(binding: FindEditBinding, viewModel: EmptyViewModel) {
        // Numbers run from 3001 to 3011, with one per item and none repeated. The call order is
        // not the layout order, so each item's number must be read from its own line.
        binding.findKeyView.bindItemClicks(this,3001)
        binding.findBmiView.bindItemClicks(this,3002)
        binding.findZodiacView.bindItemClicks(this,3003)
        binding.findDateView.bindItemClicks(this,3004)
        binding.convertLetterView.bindItemClicks(this,3005)
        binding.convertRmbView.bindItemClicks(this,3006)
        binding.convertHexView.bindItemClicks(this,3007)
        binding.convertOrderView.bindItemClicks(this,3008)
        binding.createRandomView.bindItemClicks(this,3009)
        binding.convertColorView.bindItemClicks(this,3010)
        binding.findColorBlindnessView.bindItemClicks(this,3011)
    }

    /**
     * Empty, because this screen observes no view model data.
     */
    override fun bindEvents(binding: FindEditBinding, viewModel: EmptyViewModel) {
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Returns true whatever the dispatcher does with the event.
        dialogDispatcher.onCall(event)
        return true
    }
}

/*
 * Builds the "me" screen fragment, which asks its MeViewModel to load data on setup and again each
 * time the fragment is shown, and writes the view model's timeDesc values into the time label. Six
 * item views get click listeners that start an activity or, for comments, show a tips dialog.
 * createViewBinding inflates fragment_me and checks nine child ids in a fixed order, throwing
 * NullPointerException that names the first one it cannot find. onViewModelReady pads the title
 * row by the status bar height.
 */
package com.drameto.small.ui.main.me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseFragment
import com.drameto.small.custom.CustomMeItemView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.me.about.AboutActivity
import com.drameto.small.ui.me.collect.CollectActivity
import com.drameto.small.ui.me.feedback.FeedbackActivity
import com.drameto.small.ui.me.resources.MeResourcesActivity
import com.drameto.small.ui.me.setting.SettingActivity
import com.drameto.tools.ActivityTools
import com.drameto.tools.BaseTools
import com.drameto.small.ui.main.me.FragmentMeBinding
import e0.a_2

class MeFragment : BaseFragment<FragmentMeBinding, MeViewModel>() {
    override fun initData(dataBundle: Bundle?) {
        // This is the first load; onHiddenChanged repeats the call whenever the fragment becomes
        // visible again.
        viewModel.loadData()
    }

    override fun getViewModelClass() = MeViewModel::class.java
    override fun onViewModelReady() {
        // The top padding equals the status bar height so the title content sits below the status
        // bar. The other three sides are set to 0, which replaces any padding from the layout.
        viewBinding?.llTitle?.setPadding(0, ActivityTools.statusBarHeight, 0, 0)
    }

    override fun initListener(dataBundle: Bundle?) {
        // Each value delivered through timeDesc goes into tv_time_desc. The safe calls make this a
        // no-op while viewBinding is null.
        viewModel.timeDesc.e(this) { viewBinding?.tvTimeDesc?.text = it }
        // Each button is wired only when the binding and that view are non-null; otherwise it gets
        // no listener.
        viewBinding?.btnMeResources?.let {
            BaseTools.setOnClickStableListener(it) {
                startActivity(Intent(requireContext(), MeResourcesActivity::class.java))
            }
        }
        viewBinding?.btnComments?.let {
            BaseTools.setOnClickStableListener(it) {
                // Instead of starting an activity, this item shows a tips dialog whose title, body
                // and positive text come from string resources. The OpenAppStoreListener passed to
                // show receives the dialog's outcome.
                EaseDialog.withTipsDialog(this)
                    .setTitleText(R.string.open_app_store)
                    .setMainText(R.string.open_app_store_desc)
                    .setPositiveText(R.string.btn_open)
                    .show(OpenAppStoreListener())
            }
        }
        viewBinding?.btnAbout?.let {
            BaseTools.setOnClickStableListener(it) {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
        }
        viewBinding?.btnSetting?.let {
            BaseTools.setOnClickStableListener(it) {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }
        }

        viewBinding?.btnFeedback?.let {
            BaseTools.setOnClickStableListener(it) {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
        }

        viewBinding?.btnMeCollect?.let {
            BaseTools.setOnClickStableListener(it) {
                startActivity(Intent(requireContext(), CollectActivity::class.java))
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding needs no refresh, so only the transition to shown (hidden false) reloads the
        // data.
        if (hidden) {
            return
        }
        viewModel.loadData()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): a_2 {
        val view = inflater.inflate(R.layout.fragment_me, container, false)
        // Look up every required child; the id of the first missing one is reported
        var id = R.id.btn_about
        val btnAbout = e_2.n(id, view) as CustomMeItemView?
        if (btnAbout != null) {
            // Each level is reached only if the previous view was found. For example, if
            // btn_feedback is absent, id stays R.id.btn_feedback and none of the later lookups
            // run.
            id = R.id.btn_comments
            val btnComments = e_2.n(id, view) as CustomMeItemView?
            if (btnComments != null) {
                id = R.id.btn_feedback
                val btnFeedback = e_2.n(id, view) as CustomMeItemView?
                if (btnFeedback != null) {
                    id = R.id.btn_me_collect
                    val btnMeCollect = e_2.n(id, view) as CustomMeItemView?
                    if (btnMeCollect != null) {
                        id = R.id.btn_me_resources
                        val btnMeResources = e_2.n(id, view) as CustomMeItemView?
                        if (btnMeResources != null) {
                            id = R.id.btn_setting
                            val btnSetting = e_2.n(id, view) as CustomMeItemView?
                            if (btnSetting != null) {
                                id = R.id.ll_title
                                val llTitle = e_2.n(id, view) as LinearLayoutCompat?
                                if (llTitle != null) {
                                    id = R.id.ll_title_nest
                                    // ll_title_nest and scroll_nest are only checked for presence;
                                    // neither is passed into the binding.
                                    if ((e_2.n(id, view) as LinearLayoutCompat?) != null) {
                                        id = R.id.scroll_nest
                                        if ((e_2.n(id, view) as NestedScrollView?) != null) {
                                            id = R.id.tv_time_desc
                                            val tvTimeDesc = e_2.n(id, view) as SmallTextView?
                                            if (tvTimeDesc != null) {
                                                // The root is cast to CoordinatorLayout, so
                                                // fragment_me's root must be one or this throws
                                                // ClassCastException.
                                                return FragmentMeBinding(
                                                    view as CoordinatorLayout, btnAbout, btnComments,
                                                    btnFeedback, btnMeCollect, btnMeResources, btnSetting,
                                                    llTitle, tvTimeDesc
                                                )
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
        // This runs only after a failed check. getResourceName turns the id left over from that
        // check into its full resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * Builds a four-item menu screen. createBinding inflates the layout and resolves the items one by
 * one, throwing with the resource name of the first absent id. initViews hands each item this
 * activity plus a number from 6001 to 6004. onCall forwards every dialog event to the one
 * dialogDispatcher kept for the life of the activity.
 */
package com.drameto.small.view.tools

import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import binding.OtherEditBinding
import com.drameto.small.viewmodel.EmptyViewModel
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.CollectTagCallback
import com.drameto.small.utils.bindItemClicks

class OtherEditRootActivity : SmallBaseActivity<OtherEditBinding,EmptyViewModel>(), IDialogCallback {

    val dialogDispatcher=CollectTagCallback()

    override fun getTitleResId(): Int {
        return R.string.other_edit
    }

    override fun createBinding(): OtherEditBinding {
        // The layout is inflated with no parent. The root must be a LinearLayoutCompat for the
        // cast at the return.
        val view = layoutInflater.inflate(R.layout.activity_other_edit_root, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.btn_other_led
        // The lookups stop at the first null. For example, with btn_other_led and btn_reaction
        // present but btn_volume_detection absent, id is R.id.btn_volume_detection when the
        // exception is built. A present view of another class fails the cast with
        // ClassCastException.
        val ledView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
        if (ledView != null) {
            id = R.id.btn_reaction
            val reactionView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
            if (reactionView != null) {
                id = R.id.btn_volume_detection
                val volumeDetectionView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                if (volumeDetectionView != null) {
                    id = R.id.btn_wooden_fish
                    val woodenFishView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                    if (woodenFishView != null) {
                        // All four arguments share one type, so their order must match the
                        // OtherEditBinding constructor; a swap would still compile.
                        return OtherEditBinding(view as LinearLayoutCompat, ledView, reactionView,
                            volumeDetectionView, woodenFishView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun initViews(binding: OtherEditBinding, viewModel: EmptyViewModel) {
        // The numbers follow a different order from the lookups: ledView 6001, woodenFishView
        // 6002, volumeDetectionView 6003, reactionView 6004.
        binding.ledView.bindItemClicks(this,6001)
        binding.woodenFishView.bindItemClicks(this,6002)
        binding.volumeDetectionView.bindItemClicks(this,6003)
        binding.reactionView.bindItemClicks(this,6004)
    }

    override fun bindEvents(binding: OtherEditBinding, viewModel: EmptyViewModel) {
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Returns true whatever the dispatcher does with the event.
        dialogDispatcher.onCall(event)
        return true
    }
}

/*
 * Builds the screen for the device tool list. createBinding inflates the layout and collects six
 * item views and one divider into a DeviceEditBinding. initViews gives each item this activity and
 * a number from 5001 to 5006. The activity passed to bindItemClicks is also the IDialogCallback
 * whose onCall feeds dialogDispatcher. On Android 13 and newer, applyStatusBarStyle hides the
 * wallpaper item and its divider.
 */
package com.drameto.small.view.tools

import android.os.Build
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import binding.DeviceEditBinding
import com.drameto.small.viewmodel.EmptyViewModel
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.CollectTagCallback
import com.drameto.small.utils.bindItemClicks

class DeviceEditRootActivity:SmallBaseActivity<DeviceEditBinding, EmptyViewModel>(),IDialogCallback{

    /**
     * One CollectTagCallback per activity instance. Every dialog event that reaches onCall is
     * passed to it.
     */
    val dialogDispatcher= CollectTagCallback()

    override fun getTitleResId(): Int {
        return R.string.device_edit
    }

    override fun createBinding(): DeviceEditBinding {
        // The layout is inflated without a parent and not attached here. Its root must be a
        // LinearLayoutCompat for the cast at the return.
        val view = layoutInflater.inflate(R.layout.activity_device_edit_root, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.btn_device_info
        // The lookups run in a fixed order and stop at the first missing view. For example, if
        // btn_device_info exists but btn_device_wallpaper does not, id is left as
        // btn_device_wallpaper and the exception names it. A view that exists but is not a
        // CustomItemRootView fails the cast with ClassCastException instead.
        val deviceInfoView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
        if (deviceInfoView != null) {
            id = R.id.btn_device_wallpaper
            val wallpaperView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
            if (wallpaperView != null) {
                id = R.id.btn_illumination
                val illuminationView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                if (illuminationView != null) {
                    id = R.id.btn_level
                    val levelView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                    if (levelView != null) {
                        id = R.id.btn_metal_detector
                        val metalDetectorView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                        if (metalDetectorView != null) {
                            id = R.id.btn_vibrate
                            val vibrateView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                            if (vibrateView != null) {
                                id = R.id.div_device_wallpaper
                                // The divider is kept as a plain View, since only its visibility
                                // is changed later.
                                val wallpaperDivider = ViewBindings.findChildViewById<View>(view, id)
                                if (wallpaperDivider != null) {
                                    // Reached only when all seven lookups succeeded. Every item
                                    // shares one type, so the arguments must follow the
                                    // DeviceEditBinding constructor order; a swap would still
                                    // compile.
                                    return DeviceEditBinding(view as LinearLayoutCompat, deviceInfoView, wallpaperView,
                                        illuminationView, levelView, metalDetectorView, vibrateView, wallpaperDivider)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id left by the failed step into its resource name so the message can be read.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun initViews(binding: DeviceEditBinding, viewModel: EmptyViewModel) {
        // Each item gets a different number in the 5000 range. The order of these calls is not the
        // lookup order.
        binding.illuminationView.bindItemClicks(this,5001)
        binding.deviceInfoView.bindItemClicks(this,5002)
        binding.metalDetectorView.bindItemClicks(this,5003)
        binding.levelView.bindItemClicks(this,5004)
        binding.vibrateView.bindItemClicks(this,5005)
        binding.wallpaperView.bindItemClicks(this,5006)
    }

    override fun bindEvents(binding: DeviceEditBinding, viewModel: EmptyViewModel) {
    }

    override fun applyStatusBarStyle(binding: DeviceEditBinding, viewModel: EmptyViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        // TIRAMISU is API level 33. On those devices both views become GONE, so they take no space
        // in the list.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
            viewBinding.wallpaperView.visibility = View.GONE
            viewBinding.wallpaperDivider.visibility = View.GONE
        }
    }

    override fun onCall(event:DialogEvent): Boolean {
        // The return value ignores what the dispatcher does, so the event is reported as handled
        // in every case.
        dialogDispatcher.onCall(event)
        return true
    }
}

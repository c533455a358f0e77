/*
 * Shows a tools screen whose buttons each open a separate editing activity. createViewBinding
 * inflates fragment_tools, checks a banner image and six button views in a fixed order, and builds
 * a FragmentToolsBinding from the root and those six buttons. If any view is absent it throws
 * instead. initListener then attaches a click handler through BaseTools.setOnClickStableListener
 * to five of the buttons, and initData does nothing.
 */
package com.drameto.small.ui.main.tool

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseFragment
import com.drameto.small.custom.CustomRootView
import com.drameto.small.ui.device.DeviceEditRootActivity
import com.drameto.small.ui.find.FindEditRootActivity
import com.drameto.small.ui.image.ImageEditRootActivity
import com.drameto.small.ui.note.NoteEditRootActivity
import com.drameto.small.ui.other.OtherEditRootActivity
import com.drameto.small.ui.video.VideoEditRootActivity
import com.drameto.tools.BaseTools
import viewbinding.ViewBinding
import databinding.FragmentToolsBinding

class ToolsFragment : BaseFragment<FragmentToolsBinding, ToolsViewModel>() {

    /**
     * Hands BaseFragment the ToolsViewModel class, so the view model type matches the generic
     * parameter declared on this fragment.
     */
    override fun getViewModelClass(): Class<ToolsViewModel> {
        return ToolsViewModel::class.java
    }


    /**
     * There is no data to prepare for this screen, so the hook is left empty.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // If viewBinding is null, the safe call skips the whole block and no listeners are
        // attached; each button is also null-checked on its own before wiring.
        viewBinding?.apply {
            btnFind?.let {
                // Each handler builds an explicit Intent with the host activity as context, so a
                // click goes straight to that one activity class.
                BaseTools.setOnClickStableListener(it) {
                    startActivity(Intent(activity, FindEditRootActivity::class.java))
                }
            }
            btnDevice?.let {
                BaseTools.setOnClickStableListener(it) {
                    startActivity(Intent(activity, DeviceEditRootActivity::class.java))
                }
            }
            btnNote?.let {
                BaseTools.setOnClickStableListener(it) {
                    startActivity(Intent(activity, NoteEditRootActivity::class.java))
                }
            }
            btnImage?.let {
                BaseTools.setOnClickStableListener(it) {
                    startActivity(Intent(activity, ImageEditRootActivity::class.java))
                }
            }
            btnVideo?.let {
                BaseTools.setOnClickStableListener(it) {
                    startActivity(Intent(activity, VideoEditRootActivity::class.java))
                }
            }
            btnOther?.let {
                BaseTools.setOnClickStableListener(it) {
                    startActivity(Intent(activity, OtherEditRootActivity::class.java))
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passing false for attachToRoot returns the inflated tree unattached; the container only
        // supplies layout parameters for the root.
        val view = inflater.inflate(R.layout.fragment_tools, container, false)
        // Looks up each required child view; the first missing one is reported by its ID
        var missingId = R.id.banner_main
        // The banner view only has to be present; it is not passed into the binding.
        if ((e_2.n(missingId, view) as AppCompatImageView?) != null) {
            missingId = R.id.btn_device
            val btnDevice = e_2.n(missingId, view) as CustomRootView?
            if (btnDevice != null) {
                missingId = R.id.btn_find
                val btnFind = e_2.n(missingId, view) as CustomRootView?
                if (btnFind != null) {
                    missingId = R.id.btn_image
                    val btnImage = e_2.n(missingId, view) as CustomRootView?
                    if (btnImage != null) {
                        missingId = R.id.btn_other
                        val btnOther = e_2.n(missingId, view) as CustomRootView?
                        if (btnOther != null) {
                            missingId = R.id.btn_record
                            val btnRecord = e_2.n(missingId, view) as CustomRootView?
                            if (btnRecord != null) {
                                missingId = R.id.btn_video
                                val btnVideo = e_2.n(missingId, view) as CustomRootView?
                                if (btnVideo != null) {
                                    // The layout root is cast to NestedScrollView, so a root of
                                    // another type fails here with a ClassCastException rather
                                    // than the missing-view error.
                                    return FragmentToolsBinding(
                                        view as NestedScrollView,
                                        btnDevice,
                                        btnFind,
                                        btnImage,
                                        btnOther,
                                        btnRecord,
                                        btnVideo
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the error message
        // point at the exact layout ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}

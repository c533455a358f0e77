/*
 * Builds a menu screen of eleven item views. createBinding inflates the layout and resolves every
 * item in a fixed chain, throwing on the first one that is missing. initViews then gives each item
 * this activity and a number in the 1000 range. Because the activity implements IDialogCallback,
 * dialog events that reach onCall go to dialogDispatcher, which stays the same object for the
 * whole life of the activity.
 */
package com.drameto.small.view.tools

import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import binding.ImageEditBinding
import com.drameto.small.viewmodel.EmptyViewModel
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.CollectTagCallback
import com.drameto.small.utils.bindItemClicks

class ImageEditRootActivity : SmallBaseActivity<ImageEditBinding, EmptyViewModel>(), IDialogCallback {

    /**
     * One dispatcher per activity. It receives every event that onCall forwards.
     */
    val dialogDispatcher: CollectTagCallback = CollectTagCallback()

    override fun getTitleResId(): Int {
        return R.string.image_edit
    }

    override fun createBinding(): ImageEditBinding {
        // The layout is inflated without a parent. The return casts the root to
        // LinearLayoutCompat, so any other root type throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_image_edit_root, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.btn_create_color_image
        // The checks run in order and stop at the first null. For example, if btn_create_gif is
        // missing, the later lookups never run and id still holds R.id.btn_create_gif for the
        // error. A present view of another class fails the CustomItemRootView cast with
        // ClassCastException.
        val createColorImageView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
        if (createColorImageView != null) {
            id = R.id.btn_create_gif
            val createGifView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
            if (createGifView != null) {
                id = R.id.btn_disassemble_gif
                val disassembleGifView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                if (disassembleGifView != null) {
                    id = R.id.btn_filter
                    val filterView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                    if (filterView != null) {
                        id = R.id.btn_image_compress
                        val imageCompressView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                        if (imageCompressView != null) {
                            id = R.id.btn_image_cut
                            val imageCutView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                            if (imageCutView != null) {
                                id = R.id.btn_image_dissection
                                val imageDissectionView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                if (imageDissectionView != null) {
                                    id = R.id.btn_image_info
                                    val imageInfoView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                    if (imageInfoView != null) {
                                        id = R.id.btn_load_pdf
                                        val loadPdfView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                        if (loadPdfView != null) {
                                            id = R.id.btn_qr_code
                                            val qrCodeView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                            if (qrCodeView != null) {
                                                id = R.id.btn_round_image
                                                val roundImageView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                                                if (roundImageView != null) {
                                                    // Reached only when all eleven views are non-null.
                                                    // All share one type, so the positional arguments
                                                    // must follow the ImageEditBinding constructor
                                                    // order, since a swap would still compile.
                                                    return ImageEditBinding(view as LinearLayoutCompat, createColorImageView,
                                                        createGifView, disassembleGifView, filterView, imageCompressView,
                                                        imageCutView, imageDissectionView, imageInfoView, loadPdfView,
                                                        qrCodeView, roundImageView)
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
        // Converts the id that failed into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun initViews(binding: ImageEditBinding, viewModel: EmptyViewModel) {
        // Reads the items through the base-class viewBinding property, not the binding parameter.
        // Each item gets a different number in the 1000 range, and the calls are listed in a
        // different order from the layout.
        viewBinding.createColorImageView.bindItemClicks(this,1001)
        viewBinding.roundImageView.bindItemClicks(this,1002)
        viewBinding.imageCompressView.bindItemClicks(this,1003)
        viewBinding.imageCutView.bindItemClicks(this,1004)
        viewBinding.imageDissectionView.bindItemClicks(this,1005)
        viewBinding.imageInfoView.bindItemClicks(this,1006)
        viewBinding.filterView.bindItemClicks(this,1007)
        viewBinding.createGifView.bindItemClicks(this,1008)
        viewBinding.disassembleGifView.bindItemClicks(this,1009)
        viewBinding.loadPdfView.bindItemClicks(this,1011)
        viewBinding.qrCodeView.bindItemClicks(this,1012)
    }

    /**
     * Empty, as this screen observes no view model data.
     */
    override fun bindEvents(binding: ImageEditBinding, viewModel: EmptyViewModel) {
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Returns true whatever the dispatcher does with the event.
        dialogDispatcher.onCall(event)
        return true
    }
}

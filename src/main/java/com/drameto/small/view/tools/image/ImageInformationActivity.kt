/*
 * Shows a single image on a screen backed by ConfirmViewModel. createBinding inflates the layout
 * and throws if iv_image is missing. initViews adds one title action. bindEvents sends the view
 * model's stateLiveData changes to a handler that receives this activity and the binding, and
 * sends its eventHolder changes to a dispatcher that receives the activity. A result launcher is
 * registered at construction and released in onDestroy.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher
import app.action.ActionHandler
import app.action.ObserverAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ImageItemBinding
import app.ui.ClickHandler
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.ConfirmViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.ListenerDispatcher
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * 图片信息展示
 */
class ImageInformationActivity : SmallBaseActivity<ImageItemBinding, ConfirmViewModel>() {

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 5)::onActivityResult)

    override fun getTitleResId(): Int {
        return R.string.image_info
    }

    override fun initViews(binding: ImageItemBinding, pageViewModel: ConfirmViewModel) {
        setTitleAction3(R.drawable.icon_add, ClickHandler(this, 3))
    }

    override fun bindEvents(binding: ImageItemBinding, pageViewModel: ConfirmViewModel) {
        pageViewModel.stateLiveData.observe(this, ObserverAdapter(ActionHandler(4, this, binding), 20))
        pageViewModel.eventHolder.observe(this, ObserverAdapter(ActionDispatcher(this, 12), 20))
    }

    override fun createBinding(): ImageItemBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_info, null, false)
        val id = R.id.iv_image
        val imageView = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ImageItemBinding(view as ConstraintLayout, imageView)
    }

    override fun getViewModelClass(): Class<ConfirmViewModel> {
        return ConfirmViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher.unregister()
    }

    companion object {
        const val initialValue = 0
    }
}

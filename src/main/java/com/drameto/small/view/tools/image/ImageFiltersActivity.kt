/*
 * Runs the image filter screen: the user picks a filter from a menu dialog, and the pick becomes a
 * Glide RequestOptions transform stored in the view model's filterSource. createBinding inflates
 * the layout and checks the two required views. initViews sets the title click and three title-bar
 * actions. bindEvents routes the view model's result and selected-filter updates to observers.
 * Dialog results come back through onCall, which writes both the chosen menu entry and its
 * matching transform into the view model.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher
import app.action.UiActionRunner
import app.action.ObserverAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding2.SelectItemBinding
import app.ui.ClickHandler
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.viewmodel.ImageFilterViewModel
import com.drameto.tools.BaseTools
import androidx.activity.result.contract.ActivityResultContracts
import effects.MenuEffect109
import filters.FilterEffect
import filters.FilterOptions
import filters.MenuFilter103
import filters.MenuFilter104
import filters.MenuFilter105
import filters.MenuFilter106
import filters.MenuFilter107
import filters.MenuFilter108
import filters.MenuFilter110
import app.image.listener.FiltersStateObserver
import app.image.listener.ImageFiltersClickListener
import app.dispatch.ListenerDispatcher
import shaders.BaseShaderFilter
import shaders.ShaderFilter
import com.bumptech.glide.request.RequestOptions
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * Implements IDialogCallback so that menu-picker results are delivered to onCall.
 */
class ImageFiltersActivity : SmallBaseActivity<SelectItemBinding, ImageFilterViewModel>(), IDialogCallback {

    /**
     * Registered during construction, before the activity starts, and unregistered in onDestroy.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 4)::onActivityResult)

    override fun getTitleResId(): Int {
        return R.string.image_filter
    }

    override fun createBinding(): SelectItemBinding {
        val view = layoutInflater.inflate(R.layout.activity_image_filter, null, false)
        // id is reassigned before each required lookup, so the thrown message names whichever
        // required view is missing; guide is looked up but never checked, so its absence never
        // triggers the error.
        var id = R.id.btn_select_type
        val selectView = ViewBindings.findChildViewById<View>(view, id) as CustomSelectView?
        if (selectView != null) {
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guide) as Guideline?
            id = R.id.iv_filter_image
            val imageView = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
            if (imageView != null) {
                return SelectItemBinding(view as ConstraintLayout, selectView, imageView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ImageFilterViewModel> {
        return ImageFilterViewModel::class.java
    }

    override fun initViews(binding: SelectItemBinding, pageViewModel: ImageFilterViewModel) {
        BaseTools.setOnClickStableListener(binding.titleView, UiActionRunner(15, this, pageViewModel))
        setTitleAction3(R.drawable.icon_history, ImageFiltersClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, ImageFiltersClickListener(this, 1))
        setTitleAction1(R.drawable.icon_save, ClickHandler(pageViewModel, 2))
    }

    override fun bindEvents(binding: SelectItemBinding, pageViewModel: ImageFilterViewModel) {
        pageViewModel.resultLiveData.observe(this, ObserverAdapter(FiltersStateObserver(pageViewModel, this, binding), 19))
        pageViewModel.selectedFilter.observe(this, ObserverAdapter(ActionDispatcher(binding, 11), 19))
    }

    override fun onCall(dialogEvent: DialogEvent): Boolean {
        // Only positive menu-picker events with at least one entry change any state, but every
        // event is still reported as handled because the method returns true.
        if (dialogEvent is DialogEvent.PositiveMenuPickerEvent) {
            if (dialogEvent.list.isNotEmpty()) {
                val viewModel = this.viewModel
                // Only the first picked entry is used, and the cast assumes the list holds
                // MenuItemEntity objects.
                val entity = dialogEvent.list[0] as MenuItemEntity
                // selectedFilter is set before the id is matched, so an id outside 101 to 110,
                // such as 111, still updates the selection but leaves filterSource unchanged.
                viewModel.selectedFilter.setValue(entity)
                val filterSource = viewModel.filterSource
                // Each pick builds a fresh RequestOptions holding just the chosen filter, so nothing
                // from an earlier pick carries over.
                when (entity.id) {
                    101 -> filterSource.setValue(RequestOptions().transform(FilterOptions()))
                    // This filter is built from inline vertex and fragment shader source; the
                    // fragment shader writes one minus each color channel and keeps alpha as it
                    // was.
                    102 -> filterSource.setValue(RequestOptions().transform(FilterEffect(ShaderFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                        "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n    \n    gl_FragColor = vec4((1.0 - textureColor.rgb), textureColor.w);\n}"))))
                    103 -> filterSource.setValue(RequestOptions().transform(MenuFilter103()))
                    104 -> filterSource.setValue(RequestOptions().transform(MenuFilter104()))
                    105 -> filterSource.setValue(RequestOptions().transform(MenuFilter105()))
                    106 -> filterSource.setValue(RequestOptions().transform(MenuFilter106()))
                    // MenuFilter107 is the only filter here constructed with another object, a new
                    // BaseShaderFilter.
                    107 -> filterSource.setValue(RequestOptions().transform(MenuFilter107(BaseShaderFilter())))
                    108 -> filterSource.setValue(RequestOptions().transform(MenuFilter108()))
                    109 -> filterSource.setValue(RequestOptions().transform(MenuEffect109()))
                    110 -> filterSource.setValue(RequestOptions().transform(MenuFilter110()))
                }
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher.unregister()
    }
    companion object {
        const val initialValue = 0
    }
}

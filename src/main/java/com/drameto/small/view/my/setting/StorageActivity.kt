/*
 * Shows three text sections, each with a value view and a description, plus buttons for cleaning
 * cache and resources. onExtraSetup fills the descriptions with the app name. StorageBindingAction
 * handlers write countData, totalData and sizeData from CountViewModel into the binding. Each
 * button opens a dialog through StorageDialogLauncher. As the dialog callback, the activity starts
 * a DeleteCacheTask on the view model when a positive tips event arrives with a matching tag.
 */
package com.drameto.small.view.my.setting

import androidx.viewbinding.ViewBindings
import android.view.View
import app.action.ObserverAdapter
import action.StorageBindingAction
import app.action.StorageDialogLauncher
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import binding.StorageBinding
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.CountViewModel
import com.drameto.small.viewmodel.DeleteCacheTask
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools
import com.drameto.tools.format

class StorageActivity : SmallBaseActivity<StorageBinding, CountViewModel>(), IDialogCallback {

    override fun getTitleResId(): Int = R.string.storage

    override fun createBinding(): StorageBinding {
        val view = layoutInflater.inflate(R.layout.activity_storage, null, false)
        // 依次查找必需的子视图，缺失时报告其资源名
        var id = R.id.btn_clean_cache
        val cleanCacheButton = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (cleanCacheButton != null) {
            id = R.id.btn_clean_resources
            val cleanResourcesButton = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (cleanResourcesButton != null) {
                id = R.id.tv_cache
                val cacheView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                if (cacheView != null) {
                    id = R.id.tv_cache_desc
                    val cacheDesc = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (cacheDesc != null) {
                        id = R.id.tv_other
                        val otherView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (otherView != null) {
                            id = R.id.tv_other_desc
                            val otherDesc = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                            if (otherDesc != null) {
                                id = R.id.tv_resources
                                val resourcesView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                                if (resourcesView != null) {
                                    id = R.id.tv_resources_desc
                                    val resourcesDesc = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                                    if (resourcesDesc != null) {
                                        // The root must be a NestedScrollView, or this cast
                                        // throws.
                                        return StorageBinding(view as NestedScrollView, cleanCacheButton,
                                            cleanResourcesButton, cacheView, cacheDesc, otherView, otherDesc,
                                            resourcesView, resourcesDesc)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<CountViewModel> = CountViewModel::class.java

    override fun onExtraSetup(binding: StorageBinding, viewModel: CountViewModel, bundle: Bundle?) {
        // cache_desc gets the app name twice, as two arguments, while the other two strings get it
        // once.
        viewBinding.cacheDesc.text = format(R.string.cache_desc, getString(R.string.app_name), getString(R.string.app_name))
        viewBinding.resourcesDesc.text = format(R.string.resources_desc, getString(R.string.app_name))
        viewBinding.otherDesc.text = format(R.string.other_desc, getString(R.string.app_name))
    }

    override fun initViews(binding: StorageBinding, viewModel: CountViewModel) {
        // The two launchers differ only in their integer argument: 0 for the cache button and 1
        // for the resources button.
        BaseTools.setOnClickStableListener(viewBinding.cleanCacheButton, StorageDialogLauncher(this@StorageActivity, 0))
        BaseTools.setOnClickStableListener(viewBinding.cleanResourcesButton, StorageDialogLauncher(this@StorageActivity, 1))
    }

    override fun bindEvents(binding: StorageBinding, viewModel: CountViewModel) {
        // Each of the three LiveData values goes to its own StorageBindingAction index on the same
        // binding; observing with this activity ties delivery to its lifecycle.
        viewModel.countData.observe(this, ObserverAdapter(StorageBindingAction(binding, 0), 3))
        viewModel.totalData.observe(this, ObserverAdapter(StorageBindingAction(binding, 1), 3))
        viewModel.sizeData.observe(this, ObserverAdapter(StorageBindingAction(binding, 2), 3))
    }

    companion object {
        const val initialCode = 0
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Only positive tips events count; other events, and tags that match neither check, are
        // ignored.
        if (event is DialogEvent.PositiveTipsEvent) {
            // 异步清理缓存
            if ("tag_clean_cache" == event.tag) {
                // The task gets the view model with 0 here and 1 below. The two tags differ, so
                // one event starts at most one task.
                ThreadTools.executeToIo(DeleteCacheTask(viewModel, 0))
            }
            // 异步清理资源文件
            if ("tag_clean_resources" == event.tag) {
                ThreadTools.executeToIo(DeleteCacheTask(viewModel, 1))
            }
        }
        // True is returned for every event, whether handled or not.
        return true
    }
}

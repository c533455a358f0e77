/*
 * Builds the storage screen, which shows three size figures for cache, resources and other data,
 * with a text under each and two buttons to clean cache and resources. initData fills the
 * description texts, each formatted with the app name, and hands a CacheSizeTask holding the view
 * model to ThreadTools.executeToCache. initListener observes the view model's three LiveData and
 * writes each value into its matching text view. Each clean button opens a confirmation dialog
 * whose callback receives this activity.
 */
package com.drameto.small.ui.me.setting

import M1.StorageBinding
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.modal.tips.TipsBuilder
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import e0.a_2

class StorageActivity : BaseActivity<StorageBinding, StorageViewModel>() {
    override fun getViewModelClass(): Class<StorageViewModel> {
        return StorageViewModel::class.java
    }

    // Binds the layout's child views; fails with the id of the first missing one
    override fun createViewBinding(): a_2 {
        val view = layoutInflater.inflate(R.layout.activity_storage, null, false)
        // As in the other settings screen, id is updated before each lookup so the failure message
        // below names the view that was not found.
        var id = R.id.btn_clean_cache
        val btnCleanCache = e_2.n(id, view) as SmallTextView?
        if (btnCleanCache != null) {
            id = R.id.btn_clean_resources
            val btnCleanResources = e_2.n(id, view) as SmallTextView?
            if (btnCleanResources != null) {
                id = R.id.tv_cache
                val tvCache = e_2.n(id, view) as SmallTextView?
                if (tvCache != null) {
                    id = R.id.tv_cache_desc
                    val tvCacheDesc = e_2.n(id, view) as SmallTextView?
                    if (tvCacheDesc != null) {
                        id = R.id.tv_other
                        val tvOther = e_2.n(id, view) as SmallTextView?
                        if (tvOther != null) {
                            id = R.id.tv_other_desc
                            val tvOtherDesc = e_2.n(id, view) as SmallTextView?
                            if (tvOtherDesc != null) {
                                id = R.id.tv_resources
                                val tvResources = e_2.n(id, view) as SmallTextView?
                                if (tvResources != null) {
                                    id = R.id.tv_resources_desc
                                    val tvResourcesDesc = e_2.n(id, view) as SmallTextView?
                                    if (tvResourcesDesc != null) {
                                        // The root must be a LinearLayoutCompat, or the cast
                                        // throws, and the argument order must match
                                        // StorageBinding's constructor.
                                        return StorageBinding(
                                            view as LinearLayoutCompat, btnCleanCache, btnCleanResources,
                                            tvCache, tvCacheDesc, tvOther, tvOtherDesc, tvResources,
                                            tvResourcesDesc
                                        )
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
    override fun initData(savedInstanceState: Bundle?) {
        // The app name is passed twice to cache_desc, but only once to resources_desc and
        // other_desc.
        viewBinding!!.tvCacheDesc.setText(
            StringTools.format(
                R.string.cache_desc,
                StringTools.getString(R.string.app_name),
                StringTools.getString(
                    R.string.app_name
                )
            )
        )
        viewBinding!!.tvResourcesDesc.setText(
            StringTools.format(
                R.string.resources_desc,
                StringTools.getString(R.string.app_name)
            )
        )
        viewBinding!!.tvOtherDesc.setText(
            StringTools.format(
                R.string.other_desc,
                StringTools.getString(
                    R.string.app_name
                )
            )
        )
        // The task receives the view model, not the activity, and that view model owns the
        // LiveData displayed by the observers in initListener.
        ThreadTools.executeToCache(CacheSizeTask(viewModel))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Observers bound with observe(this) follow the activity's lifecycle, so they stop
        // receiving values once it is destroyed.
        viewModel.cacheLiveData.observe(this) { s -> viewBinding!!.tvCache.setText(s) }
        viewModel.resourcesLiveData.observe(this
        ) { s -> viewBinding!!.tvResources.setText(s) }
        viewModel.otherLiveData.observe(this
        ) { s -> viewBinding!!.tvOther.setText(s) }
        BaseTools.setOnClickStableListener(viewBinding!!.btnCleanCache) {
            val builder: TipsBuilder = EaseDialog.withTipsDialog(this)
                .setTitleText(R.string.clear_cache)
            // The dialog text is built with the same cache_desc arguments as tvCacheDesc, so the
            // prompt matches the description already on screen.
            builder.setMainText(
                StringTools.format(
                    R.string.cache_desc,
                    StringTools.getString(R.string.app_name),
                    StringTools.getString(
                        R.string.app_name
                    )
                )
            ).setPositiveText(R.string.btn_clean)
                .show(CleanCacheCallback(this))
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnCleanResources) {
            // This mirrors the cache dialog, but it uses the resources strings and a
            // CleanResourcesCallback built from this activity.
            val builder: TipsBuilder = EaseDialog.withTipsDialog(this)
                .setTitleText(R.string.clear_resources)
            builder.setMainText(
                StringTools.format(
                    R.string.resources_desc,
                    StringTools.getString(R.string.app_name)
                )
            )
                .setPositiveText(R.string.btn_clean)
                .show(CleanResourcesCallback(this))
        }
    }

    companion object {
        const val ZERO_CONSTANT: Int = 0
    }
}

/*
 * Shows a video cover screen: a ViewPager2 displays the ListViewModel's items through a
 * MediaListAdapter. Long-pressing a page casts that item to a Bitmap and queues a MediaWorkTask
 * with it on the IO thread. The adapter field is shared by applyStatusBarStyle, which creates it,
 * by initViews, which sets the long-press listener, and by onResult, which redraws every page
 * whenever resultData emits. The title buttons open the album with code 2001 or a single-video
 * picker, whose result goes to a ListenerDispatcher built with 11.
 */
package com.drameto.small.view.tools.video

import app.adapter.MediaListAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding2.PagerContainerBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.ListViewModel
import android.graphics.Bitmap
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.tools.ThreadTools
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.dispatch.ListenerDispatcher
import app.navigation.ViewFinder
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaType
import com.drameto.media.view.MediaSelectActivity
import android.view.View
import androidx.viewbinding.ViewBindings
class VideoCoverActivity :
    SmallBaseActivity<PagerContainerBinding, ListViewModel>() {

    val pickLauncher =
        registerForActivityResult(StartActivityForResult(), ::handlePick)

    /**
     * Because this is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var mImagePageAdapter: MediaListAdapter

    override fun getTitleResId(): Int {
        return R.string.video_cover
    }

    override fun initViews(
        binding: PagerContainerBinding, viewModel: ListViewModel
    ) {
        // Relies on applyStatusBarStyle having already run and created the adapter. Otherwise this
        // line throws.
        // 长按保存封面 (MediaWorkTask 18: JPG in Pictures/CoverImage/)
        mImagePageAdapter.onItemLongClickListener = recycler.OnItemLongClickListener { _, _, position ->
            ThreadTools.executeToIo(MediaWorkTask(viewModel, viewModel.items[position] as Bitmap, 18))
        }
        setTitleAction1(R.drawable.icon_history, ::onClick)
        setTitleAction2(R.drawable.icon_add, ::onClick)
    }

    override fun bindEvents(
        binding: PagerContainerBinding, viewModel: ListViewModel
    ) {
        // The observer is bound to this activity's lifecycle, so onResult runs only while the
        // screen is at least STARTED and is removed on destroy.
        viewModel.resultData.observe(this, this::onResult)
    }

    override fun applyStatusBarStyle(
        binding: PagerContainerBinding, viewModel: ListViewModel
    ) {
        super.applyStatusBarStyle(binding, viewModel)
        // The adapter is given viewModel.items, and the pager redraws only when onResult calls
        // notifyDataSetChanged.
        mImagePageAdapter = MediaListAdapter(viewModel.items)
        viewBinding.pager.adapter = mImagePageAdapter
    }

    override fun getViewModelClass(): Class<ListViewModel> {
        return ListViewModel::class.java
    }

    override fun createBinding(): PagerContainerBinding {
        val root = layoutInflater.inflate(R.layout.activity_video_cover, null, false)
        val vpImage = R.id.vp_image
        // If vp_image is absent, the NullPointerException names the resource in
        // package:id/vp_image form; a view of another type fails the ViewPager2 cast instead.
        val pager = ViewBindings.findChildViewById<View>(root, vpImage) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(vpImage)
            )
        return PagerContainerBinding(root as ConstraintLayout, pager)
    }


    private fun onClick(view: View) {
        if (view.id == R.id.btn_title_action_1) {
            ViewFinder.openAlbum(this, 2001)
        } else {
            // 选择一个视频
            val config = MediaConfig(MediaType.VIDEO, 1, getString(R.string.permission_file_read_desc), null, null, null)
            pickLauncher.launch(Intent(this, MediaSelectActivity::class.java).putExtra("open_media_select_config", config))
        }
    }

    private fun onResult(result: Any?) {
        // The emitted value is ignored, so any emission redraws all pages rather than one item.
        mImagePageAdapter.notifyDataSetChanged()
    }

    private fun handlePick(result: ActivityResult) {
        ListenerDispatcher(this, 11).onActivityResult(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After unregister the launcher can no longer be launched, so the picker must not be
        // started once destroy has begun.
        pickLauncher.unregister()
    }

    companion object {
        const val defaultType = 0
    }
}

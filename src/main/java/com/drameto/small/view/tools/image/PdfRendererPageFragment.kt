/*
 * Shows one PDF page in a zoomable image view, using the bitmap cache, render queue and result
 * LiveData held by the host activity's ImageRendererViewModel. onPrepare fetches that shared view
 * model, checks the index against the known page count, and then does one of two things: it pushes
 * a usable cached bitmap straight into renderOptions, or it posts the index to the render handler.
 * initData registers pageObserver forever, and onDestroyView unregisters it and recycles this
 * page's cached bitmap. initData and onDestroyView read the lateinit mActivityViewModel, so
 * onPrepare must have run before either of them.
 */
package com.drameto.small.view.tools.image

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding2.ItemLoadingImageBinding
import io.getstream.photoview.PhotoView
import com.drameto.small.R
import com.drameto.small.base.BaseSmallFragment
import com.drameto.small.entity.PageState
import com.drameto.small.viewmodel.ImageRendererViewModel
import com.drameto.small.viewmodel.PlaceholderViewModel
import com.drameto.tools.LogcatToos
import androidx.lifecycle.ViewModelProvider
import app.image.listener.PdfPageObserver
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * <Pre>
 * PDF 页面渲染 Fragment
 * </Pre>
 */
class PdfRendererPageFragment :
    BaseSmallFragment<ItemLoadingImageBinding, PlaceholderViewModel>() {

    /**
     * 页面索引，延迟读取。
     */
    val pageIndex: Int by lazy { requireArguments().getInt("index") }

    /**
     * 渲染页面的观察者。
     */
    private val pageObserver = PdfPageObserver(this)

    /**
     * 宿主 Activity 共享的渲染 ViewModel。
     */
    lateinit var mActivityViewModel: ImageRendererViewModel

    override fun initView(binding: ItemLoadingImageBinding, viewModel: PlaceholderViewModel) {

    }

    /**
     * observeForever is not bound to any lifecycle, so callbacks stop only through the
     * removeObserver call in onDestroyView.
     */
    override fun initData(binding: ItemLoadingImageBinding, viewModel: PlaceholderViewModel) {
        // 注册渲染结果的观察者。
        mActivityViewModel.renderOptions.observeForever(pageObserver)
    }

    override fun onPrepare(binding: ItemLoadingImageBinding, viewModel: PlaceholderViewModel) {
        // 取出宿主共享的渲染 ViewModel，用于访问缓存与渲染队列。
        mActivityViewModel =
            ViewModelProvider(requireActivity()).get(ImageRendererViewModel::class.java)
        // Loading is set before the bounds check, so an out-of-range page returns early and stays
        // in the Loading state.
        viewModel.setPageState(PageState.Loading)

        // 当前 Fragment 感知的页面索引。
        val currentIndex = pageIndex
        // 页数上限，用于防止越界。
        val renderedCount = mActivityViewModel.renderResult.value as Int?
        // 越界时直接提示。
        if (renderedCount != null && currentIndex >= renderedCount) {
            // renderResult is read as the page count, and a null count skips the check. For
            // example, with a count of 5, index 5 shows the message and returns, while index 4
            // goes on to the cache lookup.
            mActivityViewModel.showMessage(R.string.toast_action_unavailable)
            return
        }

        // 尝试直接从缓存取出位图，命中时无需重新触发渲染。
        val cachedItem = mActivityViewModel.bitmapCache.get(currentIndex, null)
        val dialogEvent = mActivityViewModel.dialogEvent
        // A hit needs an entry that is present, not flagged recycled, and still holding a bitmap.
        // An entry left behind by onDestroyView has the flag set and a null bitmap, so it always
        // falls through to rendering.
        if (cachedItem != null && !cachedItem.recycled && cachedItem.bitmap != null) {
            LogcatToos.d(
                "PdfRendererViewModel",
                "onOpenPage: 通过缓存加载 index = $currentIndex"
            )
            // 直接把缓存内容推送给观察者，完成页面展示。
            mActivityViewModel.renderOptions.setValue(cachedItem)
            dialogEvent.setValue(true)
        } else {
            // The stale entry's recycled flag is cleared before the page is queued again.
            cachedItem?.recycled = false
            dialogEvent.setValue(false)
            // 将页码投递给渲染 Handler。
            val pageHandler = mActivityViewModel.renderHandler
            // The handler receives message code 102 with the boxed page index as obj.
            val pageMessage = pageHandler.obtainMessage(102)
            pageMessage.obj = currentIndex
            pageHandler.sendMessage(pageMessage)
        }

    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ItemLoadingImageBinding {
        val view = inflater.inflate(R.layout.item_loading_image, container, false)
        // 查找布局中必需的视图，缺失时抛出异常。
        val imageId = R.id.iv_image
        // If iv_image is missing, inflation fails here with its resource name, and the root view
        // is cast to FrameLayout.
        val ivImage = ViewBindings.findChildViewById<View>(view, imageId) as PhotoView?
        if (ivImage == null) {
            val resourceName = view.resources.getResourceName(imageId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ItemLoadingImageBinding(view as FrameLayout, ivImage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 解除观察者，避免在销毁后仍然回调 UI。
        mActivityViewModel.renderOptions.removeObserver(pageObserver)
        // 当前 Fragment 对应的页码。
        val currentIndex = pageIndex
        // Only the entry for this fragment's own index is released; bitmaps for other pages stay
        // in the cache.
        val cachedItem = mActivityViewModel.bitmapCache.get(currentIndex, null)
        if (cachedItem != null) {
            LogcatToos.d(
                "PdfRendererViewModel",
                "onFragmentDestroyView: index = $currentIndex"
            )
            // The entry is flagged recycled and its bitmap is nulled after recycle(), so a later
            // onPrepare for this index cannot reuse the dead bitmap and will request a fresh
            // render instead.
            cachedItem.recycled = true
            cachedItem.bitmap?.recycle()
            cachedItem.bitmap = null
        }
    }

}

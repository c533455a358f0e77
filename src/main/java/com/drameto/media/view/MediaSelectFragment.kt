/*
 * Shows the paged media grid and links it to MediaSelectViewModel. onCreateView builds the binding
 * by hand and creates the view model from the fragment arguments through SmallViewModelFactory.
 * onViewCreated attaches a MediaAdapter in a grid and observes the view model's LiveData for
 * selection changes, paging data, messages, permission requests and tip visibility. Taps go to
 * viewModel.select. After each page update, onPagesChangeCallback selects loaded items that match
 * entries still pending in viewModel.mediaTypes. Permission results return through
 * ResultAndInsetsListener, which refreshes the adapter.
 */
package com.drameto.media.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FunctionObserver
import com.drameto.media.databinding.FragmentMediaAlbumBinding
import app.contract.MediaSelectContract
import com.drameto.media.R
import com.drameto.media.entity.MediaItem
import com.drameto.media.viewmodel.MediaSelectViewModel
import com.drameto.media.viewmodel.SmallViewModelFactory
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import media.ui.MediaAdapter
import media.ui.MediaDiffCallback

class MediaSelectFragment : Fragment() {
    /**
     * ResultAndInsetsListener casts its host to MediaSelectFragment and calls adapter.refresh(),
     * so the adapter must be set before a permission result arrives.
     */
    private val launcher = registerForActivityResult(MediaSelectContract(1), ResultAndInsetsListener(this))
    val permissionLauncher get() = launcher
    /**
     * Cleared in onDestroyView so the fragment stops holding the destroyed view tree, which is why
     * every access uses a safe call.
     */
    var binding: FragmentMediaAlbumBinding? = null
    /**
     * Set in onCreateView; MediaSelectActivity reads selectedEntities from it when done is
     * pressed.
     */
    lateinit var viewModel: MediaSelectViewModel
    lateinit var adapter: MediaAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_media_album, container, false)
        var missingId = R.id.ll_tips
        val tipsLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayoutCompat?
        if (tipsLayout != null) {
            missingId = R.id.rv_media_album
            val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tv_tips_msg
                val tipsMessage = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
                if (tipsMessage != null) {
                    binding = FragmentMediaAlbumBinding(view as LinearLayoutCompat, tipsLayout, recyclerView, tipsMessage)
                    // Scoped to this fragment, so a recreated view gets the same view model; the
                    // arguments carry "open_media_select_config".
                    viewModel = ViewModelProvider(this, SmallViewModelFactory(arguments, 0)).get(MediaSelectViewModel::class.java)
                    return binding?.database
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化采集VIEW
        adapter = MediaAdapter(MediaDiffCallback(0))
        binding?.updateAdapter?.setHasFixedSize(true)
        binding?.updateAdapter?.adapter = adapter
        // The span count comes from R.integer.media_grid_span, so it can differ by resource
        // configuration.
        binding?.updateAdapter?.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.media_grid_span))
        binding?.deleteAdapter?.text = viewModel.config.desc

        // Taps on items reach viewModel.select, and the adapter gets a reference back to this
        // fragment.
        adapter.clickListener = ::handleClickListener
        adapter.selectFragment = this
        // 选中或取消时只刷新该项的选中标记
        viewModel.selectedItems.observe(viewLifecycleOwner, FunctionObserver(adapter::updateSelection, 2))
        // Both selectedItems and selectedEvents feed updateSelection; observers use
        // viewLifecycleOwner so they stop when the view is destroyed.
        viewModel.selectedEvents.observe(viewLifecycleOwner, FunctionObserver(adapter::updateSelection, 2))
        // 显示采集分页数据
        viewModel.pagingData.observe(viewLifecycleOwner, FunctionObserver({
            // submitData suspends, so it runs in the view's lifecycle scope and is cancelled with
            // the view.
            viewLifecycleOwner.lifecycleScope.launch { adapter.submitData(it) }
        }, 2))
        // 监听提示框消息，用户提示性信息
        viewModel.message.observe(viewLifecycleOwner, FunctionObserver(::onUpdateAdapter, 2))
        // 申请所需权限
        viewModel.permissionRequest.observe(viewLifecycleOwner, FunctionObserver({ launcher.launch(it) }, 2))
        // 显示或隐藏提示栏
        viewModel.tipsVisible.observe(viewLifecycleOwner, FunctionObserver({ binding?.tipsLayout?.isVisible = it }, 2))
        adapter.addOnPagesUpdatedListener(::onPagesChangeCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        launcher.unregister()
        adapter.removeOnPagesUpdatedListener(::onPagesChangeCallback)
    }

    /**
     * 监听提示框消息，用户提示性信息
     */
    private fun onUpdateAdapter(message: String?) {
        // A null message scrolls the grid back to the top instead of showing a toast.
        if (message != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        } else {
            binding?.updateAdapter?.smoothScrollToPosition(0)
        }
    }

    /**
     * 刷新完成通用回调
     */
    private fun onPagesChangeCallback() {
        // Each page update walks the loaded items, drops every pending entry that isSameFile
        // matches and selects that item, stopping once the list is empty; e.g. two entries matched
        // at positions 3 and 10 are both selected and the loop ends at 10, while entries not yet
        // loaded wait for later updates.
        viewModel.mediaTypes?.let { list ->
            if (list.isNotEmpty()) {
                for (i in 0 until adapter.itemCount) {
                    // peek reads without triggering a load; null placeholders are skipped.
                    val item = adapter.peek(i) ?: continue
                    if (list.removeIf(item::isSameFile)) viewModel.select(item)
                    if (list.isEmpty()) break
                }
            }
        }
    }

    /**
     * 处理用户点击选中当前采集文件
     */
    private fun handleClickListener(item: MediaItem) {
        viewModel.select(item)
    }
}

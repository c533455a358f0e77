/*
 * Sets up a screen that lists images and lets the user reorder them by dragging. createBinding
 * inflates the layout and fails fast if either required view is missing. applyStatusBarStyle then
 * creates the adapter, list decoration and drag helper. initViews attaches the drag-handle child
 * listener and the title actions to that adapter, so it relies on applyStatusBarStyle having run
 * first. Each drag move is copied into the view model's images list, and bindEvents sends the view
 * model's state changes to an observer that receives this activity.
 */
package com.drameto.small.view.tools.image

import app.action.ActionDispatcher
import app.action.ActionDispatcher2
import app.action.FunctionObserver
import app.adapter.MediaListAdapter
import android.util.SparseArray
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MainScreenBinding
import com.drameto.basis.R.color
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.viewmodel.ImageComposeViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import com.drameto.tools.ConvertTools
import androidx.activity.result.contract.ActivityResultContracts
import drag.DragHelper
import app.image.listener.ImageComposeClickListener
import app.image.listener.ImageComposeHolder
import app.dispatch.ListenerDispatcher
import android.view.View
import androidx.viewbinding.ViewBindings
import java.util.ArrayList

/**
 * Gif Merge
 */
class ImageComposeActivity : SmallBaseActivity<MainScreenBinding, ImageComposeViewModel>() {

    /**
     * Assigned only in applyStatusBarStyle; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mConflateGifAdapter: MediaListAdapter

    /**
     * Null until applyStatusBarStyle creates and configures the helper.
     */
    var dragHelper: DragHelper? = null

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires; onDestroy unregisters it.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 3)::onActivityResult)

    override fun getTitleResId(): Int {
        return R.string.conflate_gif
    }

    override fun createBinding(): MainScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_gif_conflate, null, false)
        // id tracks the view being looked up, so the exception below names the first missing one:
        // if btn_submit is found but rv_image is not, the message carries rv_image's resource
        // name.
        var id = R.id.btn_submit
        val submitView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (submitView != null) {
            id = R.id.rv_image
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null) {
                return MainScreenBinding(view as ConstraintLayout, submitView, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ImageComposeViewModel> {
        return ImageComposeViewModel::class.java
    }

    override fun initViews(binding: MainScreenBinding, pageViewModel: ImageComposeViewModel) {
        val adapter = mConflateGifAdapter
        // Reuses the adapter's existing child-click map when there is one and only allocates a new
        // one when it is null, so entries already stored under other view ids are kept.
        val listeners = adapter.childClickListeners ?: SparseArray(2)
        listeners.put(R.id.btn_drag, ImageComposeHolder(this))
        adapter.childClickListeners = listeners
        BaseTools.setOnClickStableListener(binding.titleView, ActionDispatcher2(pageViewModel, 8))
        setTitleAction3(R.drawable.icon_history, ImageComposeClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, ImageComposeClickListener(this, 1))
    }

    override fun bindEvents(binding: MainScreenBinding, pageViewModel: ImageComposeViewModel) {
        pageViewModel.stateLiveData.observe(this, FunctionObserver(ActionDispatcher(this, 10), 7))
    }

    override fun applyStatusBarStyle(binding: MainScreenBinding, pageViewModel: ImageComposeViewModel) {
        super.applyStatusBarStyle(binding, pageViewModel)
        // Creating the adapter here rather than in initViews is what lets initViews read
        // mConflateGifAdapter without failing.
        mConflateGifAdapter = MediaListAdapter()
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewBinding.recyclerView.addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(1f), ColorTools.getColor(color.md_theme_outlineVariant)))
        val helper = DragHelper()
        helper.dragFlags = 3
        // Long-press dragging and swiping are both off, so a row can neither be dragged by holding
        // it nor swiped away.
        helper.longPressDragEnabled = false
        helper.swipeEnabled = false
        dragHelper = helper
        // The GIF is written in the view model's order, so a moved row moves its frame too.
        helper.onItemMoved = { from, to -> pageViewModel.images.add(to, pageViewModel.images.removeAt(from)) }
        val recyclerView = viewBinding.recyclerView
        // Attaching only when the list differs keeps repeated setup from attaching the touch
        // helper a second time.
        if (helper.recyclerView != recyclerView) {
            helper.recyclerView = recyclerView
            // Moves the item touch helper onto the list, detaching it from any previous one first
            helper.itemTouchHelper.attachToRecyclerView(recyclerView)
        }
        helper.adapter = mConflateGifAdapter
        viewBinding.recyclerView.adapter = mConflateGifAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher.unregister()
    }

    companion object {
        const val initialValue = 0
    }
}

package com.drameto.small.view.tools.image

import app.action.ActionDispatcher
import app.action.ActionDispatcher2
import app.action.FunctionObserver
import app.adapter.MediaListAdapter
import android.util.SparseArray
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.G_2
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
import contracts.ContentContract
import drag.DragHelper
import gesture.GestureDetectorWrapper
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
     * Assigned in applyStatusBarStyle and read by initViews. Reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mConflateGifAdapter: MediaListAdapter

    var dragHelper: DragHelper? = null

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A later call throws IllegalStateException.
     */
    val resultLauncher = registerForActivityResult(ContentContract(2), ListenerDispatcher(this, 3))

    override fun getTitleResId(): Int {
        return R.string.conflate_gif
    }

    override fun createBinding(): MainScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_gif_conflate, null, false)
        var id = R.id.btn_submit
        val submitView = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (submitView != null) {
            id = R.id.rv_image
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (recyclerView != null) {
                return MainScreenBinding(view as ConstraintLayout, submitView, recyclerView)
            }
        }
        // id holds the last id looked up, so when btn_submit is missing it is reported and
        // rv_image is never searched.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<ImageComposeViewModel> {
        return ImageComposeViewModel::class.java
    }

    override fun initViews(binding: MainScreenBinding, pageViewModel: ImageComposeViewModel) {
        val adapter = mConflateGifAdapter
        // Reuses any listener map the adapter already holds. put replaces an existing btn_drag
        // entry instead of adding a second one.
        val listeners = adapter.childClickListeners ?: SparseArray(2)
        listeners.put(R.id.btn_drag, ImageComposeHolder(this))
        adapter.childClickListeners = listeners
        BaseTools.setOnClickStableListener(binding.titleView, ActionDispatcher2(pageViewModel, 8))
        setTitleAction3(R.drawable.icon_history, ImageComposeClickListener(this, 0))
        setTitleAction2(R.drawable.icon_add, ImageComposeClickListener(this, 1))
    }

    override fun bindEvents(binding: MainScreenBinding, pageViewModel: ImageComposeViewModel) {
        pageViewModel.stateLiveData.e(this, FunctionObserver(ActionDispatcher(this, 10), 7))
    }

    override fun applyStatusBarStyle(binding: MainScreenBinding, pageViewModel: ImageComposeViewModel) {
        super.applyStatusBarStyle(binding, pageViewModel)
        // The adapter is created here, so it must exist before initViews adds click listeners to
        // it.
        mConflateGifAdapter = MediaListAdapter()
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(1))
        viewBinding.recyclerView.f(SmallDividerItem(ConvertTools.toDpPx(1f), ColorTools.getColor(color.md_theme_outlineVariant)))
        val helper = DragHelper()
        helper.dragFlags = 3
        // With long-press dragging and swiping both off, a row can be neither picked up by a long
        // press nor swiped away.
        helper.longPressDragEnabled = false
        helper.swipeEnabled = false
        dragHelper = helper
        val recyclerView = viewBinding.recyclerView
        // Skipping when the same list is already set keeps the touch helper from being added to it
        // twice.
        if (helper.recyclerView != recyclerView) {
            helper.recyclerView = recyclerView
            // Moves the item touch helper onto the list, detaching it from any previous one first
            val touchHelper = helper.itemTouchHelper
            val oldRecyclerView = touchHelper.r
            if (oldRecyclerView != recyclerView) {
                val touchListener = touchHelper.z
                if (oldRecyclerView != null) {
                    // This cleanup must finish before touchHelper.r is reassigned below, because
                    // every step here reaches the old list through it.
                    oldRecyclerView.Z(touchHelper)
                    val previous = touchHelper.r
                    previous.r.remove(touchListener)
                    if (previous.s == touchListener) {
                        previous.s = null
                    }
                    val attachStateListeners = touchHelper.r.D
                    if (attachStateListeners != null) {
                        attachStateListeners.remove(touchHelper)
                    }
                    val recoverAnimations = touchHelper.p
                    for (index in recoverAnimations.size - 1 downTo 0) {
                        val animation = recoverAnimations[0]
                        animation.g.cancel()
                        touchHelper.m.d(touchHelper.r, animation.e)
                    }
                    recoverAnimations.clear()
                    touchHelper.w = null
                    val velocityTracker = touchHelper.t
                    if (velocityTracker != null) {
                        velocityTracker.recycle()
                        touchHelper.t = null
                    }
                    val gestureListener = touchHelper.y
                    if (gestureListener != null) {
                        gestureListener.a = false
                        touchHelper.y = null
                    }
                    if (touchHelper.x != null) {
                        touchHelper.x = null
                    }
                }
                touchHelper.r = recyclerView
                val resources = recyclerView.resources
                // Escape velocities and touch slop are reread from the new list's resources and
                // context, so they follow that list's display density.
                touchHelper.f = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity)
                touchHelper.g = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity)
                touchHelper.q = ViewConfiguration.get(touchHelper.r.context).scaledTouchSlop
                touchHelper.r.f(touchHelper)
                touchHelper.r.r.add(touchListener)
                val attached = touchHelper.r
                if (attached.D == null) {
                    attached.D = ArrayList()
                }
                attached.D.add(touchHelper)
                touchHelper.y = G_2(touchHelper)
                touchHelper.x = GestureDetectorWrapper(touchHelper.r.context, touchHelper.y, 26)
            }
        }
        // The drag helper and the list are given the same adapter instance.
        helper.adapter = mConflateGifAdapter
        viewBinding.recyclerView.adapter = mConflateGifAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher's registration. It must not be launched after this.
        resultLauncher.unregister()
    }

    companion object {
        const val initialValue = 0
    }
}

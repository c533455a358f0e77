/*
 * Builds a three-item menu screen. createBinding resolves each item in turn and throws with the
 * resource name of the first missing id. initViews gives each item this activity and a number from
 * 2001 to 2003. The same activity object passed to bindItemClicks is the IDialogCallback whose
 * onCall feeds dialogDispatcher, a single instance kept for the life of the activity.
 */
package com.drameto.small.view.tools

import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import binding.VideoEditBinding
import com.drameto.small.viewmodel.EmptyViewModel
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.CollectTagCallback
import com.drameto.small.utils.bindItemClicks

class VideoEditRootActivity : SmallBaseActivity<VideoEditBinding,EmptyViewModel>(), IDialogCallback {

   val dialogDispatcher=CollectTagCallback()

    override fun getTitleResId(): Int {
         return R.string.video_edit
    }

    override fun createBinding(): VideoEditBinding {
        // The layout is inflated without a parent and not attached here.
        val view = layoutInflater.inflate(R.layout.activity_video_edit_root, null, false)
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.btn_video_audio
        // The lookups stop at the first null. For example, if btn_video_cover is absent,
        // btn_video_to_video is never looked up and the error names btn_video_cover. A present
        // view of another class fails the cast with ClassCastException.
        val videoAudioView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
        if (videoAudioView != null) {
            id = R.id.btn_video_cover
            val videoCoverView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
            if (videoCoverView != null) {
                id = R.id.btn_video_to_video
                val videoToVideoView = ViewBindings.findChildViewById<View>(view, id) as CustomItemRootView?
                if (videoToVideoView != null) {
                    // The root must be a LinearLayoutCompat. The three items share one type, so
                    // the argument order must follow the VideoEditBinding constructor.
                    return VideoEditBinding(view as LinearLayoutCompat, videoAudioView, videoCoverView, videoToVideoView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun initViews(binding: VideoEditBinding, viewModel: EmptyViewModel) {
         // The number order differs from the lookup order: videoCoverView 2001, videoAudioView
         // 2002, videoToVideoView 2003.
         binding.videoCoverView.bindItemClicks(this,2001)
        binding.videoAudioView.bindItemClicks(this,2002)
        binding.videoToVideoView.bindItemClicks(this,2003)
    }

    override fun bindEvents(binding: VideoEditBinding, viewModel: EmptyViewModel) {
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Returns true in every case.
        dialogDispatcher.onCall(event)
        return true
    }
}

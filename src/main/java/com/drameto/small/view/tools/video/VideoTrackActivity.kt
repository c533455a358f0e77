/*
 * Shows a video tool screen with no observers and no view logic beyond the title bar. The first
 * title button opens the album with code 2003. Any other click launches MediaSelectActivity for a
 * single video, and its result is passed to a fresh ListenerDispatcher built with 12. The picker
 * launcher is registered at construction, before the activity starts, as the Activity Result API
 * requires, and it is unregistered in onDestroy.
 */
package com.drameto.small.view.tools.video

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.EmptyRootBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.EmptyStateViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.dispatch.ListenerDispatcher
import app.navigation.ViewFinder
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaType
import com.drameto.media.view.MediaSelectActivity

class VideoTrackActivity :
    SmallBaseActivity<EmptyRootBinding, EmptyStateViewModel>() {

    val pickLauncher =
        registerForActivityResult(StartActivityForResult(), ::handlePick)

    override fun getTitleResId(): Int {
        return R.string.video_video
    }

    override fun initViews(
        binding: EmptyRootBinding, viewModel: EmptyStateViewModel
    ) {
        setTitleAction1(R.drawable.icon_history, ::onClick)
        setTitleAction2(R.drawable.icon_add, ::onClick)
    }

    override fun bindEvents(
        binding: EmptyRootBinding, viewModel: EmptyStateViewModel
    ) {
    }

    override fun getViewModelClass(): Class<EmptyStateViewModel> {
        return EmptyStateViewModel::class.java
    }

    override fun createBinding(): EmptyRootBinding {
        // Inflating without a parent means no layout params are applied from a container here; the
        // base class receives only the root ConstraintLayout.
        val root = layoutInflater.inflate(R.layout.activity_video, null, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        return EmptyRootBinding(root as ConstraintLayout)
    }


    /**
     * Both title buttons use this handler, so the id check is the only thing separating the album
     * action from the picker.
     */
    private fun onClick(view: View) {
        if (view.id == R.id.btn_title_action_1) {
            ViewFinder.openAlbum(this, 2003)
        } else {
            // 选择一个视频
            val config = MediaConfig(MediaType.VIDEO, 1, getString(R.string.permission_file_read_desc), null, null, null)
            pickLauncher.launch(Intent(this, MediaSelectActivity::class.java).putExtra("open_media_select_config", config))
        }
    }

    private fun handlePick(result: ActivityResult) {
        // Each result builds its own dispatcher, and the 12 here tells this screen apart from the
        // audio (10) and cover (11) screens.
        ListenerDispatcher(this, 12).onActivityResult(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        pickLauncher.unregister()
    }

    companion object {
        const val defaultType = 0
    }
}

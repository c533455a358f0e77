/*
 * Shows an audio tool screen with two title-bar buttons that share one click handler. The first
 * button opens the album with code 2002. The other opens MediaSelectActivity to pick a single
 * video, and its result returns through pickLauncher to handlePick, which hands it to a
 * ListenerDispatcher built with this activity and 10. The launcher is registered when the activity
 * is constructed and unregistered in onDestroy.
 */
package com.drameto.small.view.tools.video

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SimpleRootBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.IdleViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.dispatch.ListenerDispatcher
import app.navigation.ViewFinder
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaType
import com.drameto.media.view.MediaSelectActivity

class AudioTrackActivity :
    SmallBaseActivity<SimpleRootBinding, IdleViewModel>() {

    /**
     * This is registered in a field initializer because the Activity Result API only accepts
     * registrations before the activity reaches STARTED; registering later, for example from a
     * click, throws.
     */
    val pickLauncher =
        registerForActivityResult(StartActivityForResult(), ::handlePick)

    override fun getTitleResId(): Int {
        return R.string.video_audio
    }

    override fun initViews(binding: SimpleRootBinding, viewModel: IdleViewModel) {
        setTitleAction1(R.drawable.icon_history, ::onClick)
        setTitleAction2(R.drawable.icon_add, ::onClick)
    }

    override fun bindEvents(binding: SimpleRootBinding, viewModel: IdleViewModel) {
    }

    override fun getViewModelClass(): Class<IdleViewModel> {
        return IdleViewModel::class.java
    }

    override fun createBinding(): SimpleRootBinding {
        val root = layoutInflater.inflate(R.layout.activity_audio, null, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        return SimpleRootBinding(root as ConstraintLayout)
    }

    /**
     * Any view whose id is not btn_title_action_1 goes to the video-picker branch, and that
     * includes the second title button.
     */
    private fun onClick(view: View) {
        if (view.id == R.id.btn_title_action_1) {
            ViewFinder.openAlbum(this, 2002)
        } else {
            // 选择一个视频
            val config = MediaConfig(MediaType.VIDEO, 1, getString(R.string.permission_file_read_desc), null, null, null)
            // The config travels as an Intent extra under open_media_select_config, the same key
            // all three video tool screens use.
            pickLauncher.launch(Intent(this, MediaSelectActivity::class.java).putExtra("open_media_select_config", config))
        }
    }

    private fun handlePick(result: ActivityResult) {
        // A new dispatcher is built for each result, and nothing keeps it between calls.
        ListenerDispatcher(this, 10).onActivityResult(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        pickLauncher.unregister()
    }

    companion object {
        const val defaultType = 0

    }
}

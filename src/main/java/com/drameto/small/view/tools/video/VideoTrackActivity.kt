package com.drameto.small.view.tools.video

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.EmptyRootBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.EmptyStateViewModel
import contract.ResultContract

class VideoTrackActivity :
    SmallBaseActivity<EmptyRootBinding, EmptyStateViewModel>() {

    /**
     * Must be registered during construction, because registerForActivityResult fails once the
     * activity has reached STARTED.
     */
    val pickLauncher =
        registerForActivityResult(ResultContract(2), ::handlePick)

    override fun getTitleResId(): Int {
        return R.string.video_video
    }

    override fun initViews(
        binding: EmptyRootBinding, viewModel: EmptyStateViewModel
    ) {
        // The history and add icons are both wired to the same onClick handler.
        setTitleAction1(R.drawable.icon_history, ::onClick)
        setTitleAction2(R.drawable.icon_add, ::onClick)
    }

    override fun bindEvents(
        binding: EmptyRootBinding, viewModel: EmptyStateViewModel
    ) {
    }

    override fun getViewModelClass(): Class<EmptyStateViewModel?> {
        return EmptyStateViewModel::class.java
    }

    override fun createBinding(): EmptyRootBinding {
        val root = layoutInflater.inflate(R.layout.activity_video, null, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires the root element of activity_video to be a ConstraintLayout.
        return EmptyRootBinding(root as ConstraintLayout)
    }


    private fun onClick(id: Int) {
    }

    private fun handlePick(uri: Uri?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the launcher stays registered until the base teardown
        // has finished.
        pickLauncher.unregister()
    }

    companion object {
        const val defaultType = 0
    }
}

package com.drameto.small.view.tools.video

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SimpleRootBinding
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.IdleViewModel
import contract.ResultContract

class AudioTrackActivity :
    SmallBaseActivity<SimpleRootBinding, IdleViewModel>() {

    /**
     * Registered while the activity is being constructed, because activity result launchers must
     * be registered before the activity reaches STARTED. Registering later throws.
     */
    val pickLauncher =
        registerForActivityResult(ResultContract(2), ::handlePick)

    override fun getTitleResId(): Int {
        return R.string.video_audio
    }

    override fun initViews(binding: SimpleRootBinding, viewModel: IdleViewModel) {
        // Both title icons share onClick, so it has to tell them apart by its id argument.
        setTitleAction1(R.drawable.icon_history, ::onClick)
        setTitleAction2(R.drawable.icon_add, ::onClick)
    }

    override fun bindEvents(binding: SimpleRootBinding, viewModel: IdleViewModel) {
    }

    override fun getViewModelClass(): Class<IdleViewModel?> {
        return IdleViewModel::class.java
    }

    override fun createBinding(): SimpleRootBinding {
        val root = layoutInflater.inflate(R.layout.activity_audio, null, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root element must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return SimpleRootBinding(root as ConstraintLayout)
    }

    private fun onClick(id: Int) {
    }

    private fun handlePick(uri: Uri?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this launcher's entry in the activity result registry once the activity is
        // destroyed.
        pickLauncher.unregister()
    }

    companion object {
        const val defaultType = 0

    }
}

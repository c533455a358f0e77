/*
 * Builds a screen whose layout root is a LinearLayoutCompat holding three CustomItemRootView
 * children, and wires each child to a launch action. createViewBinding resolves the three children
 * in a fixed order and stops with an exception if any of them is absent. initData then passes each
 * bound child, with its own code, to ActivityLauncher.bindClick, while initListener adds nothing.
 */
package com.drameto.small.ui.video

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.ActivityLauncher
import databinding.ActivityVideoEditRootBinding
import viewbinding.ViewBinding

class VideoEditRootActivity : BaseEaseActivity<ActivityVideoEditRootBinding>() {
    override fun createViewBinding(): ActivityVideoEditRootBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_edit_root, null, false)
        // Tracks the id being looked up so a missing child can be reported by name
        var id = R.id.btn_video_audio
        // The lookups are nested, so the first null ends the chain while id still holds the id
        // that failed; for example, if the cover child is missing, id is btn_video_cover when the
        // exception is built.
        val btnVideoAudio = e_2.n(id, view) as CustomItemRootView?
        if (btnVideoAudio != null) {
            id = R.id.btn_video_cover
            val btnVideoCover = e_2.n(id, view) as CustomItemRootView?
            if (btnVideoCover != null) {
                id = R.id.btn_video_to_video
                val btnVideoToVideo = e_2.n(id, view) as CustomItemRootView?
                if (btnVideoToVideo != null) {
                    return ActivityVideoEditRootBinding(
                        view as LinearLayoutCompat,
                        btnVideoAudio,
                        btnVideoCover,
                        btnVideoToVideo
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Cover, audio and video-to-video are paired with 2001, 2002 and 2003 in that order, so
        // each code stays tied to one button even though this order differs from the lookup order.
        ActivityLauncher.bindClick(2001, this, viewBinding.btnVideoCover)
        ActivityLauncher.bindClick(2002, this, viewBinding.btnVideoAudio)
        ActivityLauncher.bindClick(2003, this, viewBinding.btnVideoToVideo)
    }
}

/*
 * Builds a menu screen of ten item views and ties each one to ActivityLauncher.bindClick with its
 * own number from 1001 to 1010. createBinding inflates the layout and assembles the binding by
 * hand, failing fast if any item view is missing. initData then reads the buttons from viewBinding
 * and wires them. initListener adds nothing.
 */
package com.drameto.small.ui.image

import databinding.ImageEditRootBinding
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.ActivityLauncher

class ImageEditRootActivity : BaseEaseActivity<ImageEditRootBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.apply {
            // Each code from 1001 to 1010 appears once, paired with one button and this activity.
            // Changing or duplicating a number changes which button is tied to which code.
            ActivityLauncher.bindClick(1001, this@ImageEditRootActivity, btnCreateColorImage)
            ActivityLauncher.bindClick(1002, this@ImageEditRootActivity, btnRoundImage)
            ActivityLauncher.bindClick(1003, this@ImageEditRootActivity, btnImageCompress)
            ActivityLauncher.bindClick(1004, this@ImageEditRootActivity, btnImageCut)
            ActivityLauncher.bindClick(1005, this@ImageEditRootActivity, btnImageDissection)
            ActivityLauncher.bindClick(1006, this@ImageEditRootActivity, btnImageInfo)
            ActivityLauncher.bindClick(1007, this@ImageEditRootActivity, btnFilter)
            ActivityLauncher.bindClick(1008, this@ImageEditRootActivity, btnCreateGif)
            ActivityLauncher.bindClick(1009, this@ImageEditRootActivity, btnDisassembleGif)
            ActivityLauncher.bindClick(1010, this@ImageEditRootActivity, btnTextImage)
        }
    }

    /**
     * Left empty on purpose: all click wiring for this screen happens in initData through
     * ActivityLauncher.
     */
    override fun initListener(savedInstanceState: Bundle?) {}

    override fun createBinding(): ViewBinding {
        // The view is inflated with no parent and is never attached here. The root is cast to
        // LinearLayoutCompat below, so a layout with a different root type throws
        // ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_image_edit_root, null, false)
        // Looks up each required child in turn; the id of the first missing one is reported.
        var id = R.id.btn_create_color_image
        // Inside the labeled block, a null lookup only exits the block and falls through to the
        // throw. A full set of views returns from createBinding itself. The binding constructor
        // must get the views in the order it declares.
        run bind@{
            val btnCreateColorImage = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_create_gif
            val btnCreateGif = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_disassemble_gif
            val btnDisassembleGif = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_filter
            val btnFilter = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_image_compress
            val btnImageCompress = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_image_cut
            val btnImageCut = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_image_dissection
            val btnImageDissection = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_image_info
            val btnImageInfo = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_round_image
            val btnRoundImage = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            id = R.id.btn_text_image
            val btnTextImage = e_2.n(id, view) as CustomItemRootView? ?: return@bind
            return ImageEditRootBinding(
                view as LinearLayoutCompat,
                btnCreateColorImage,
                btnCreateGif,
                btnDisassembleGif,
                btnFilter,
                btnImageCompress,
                btnImageCut,
                btnImageDissection,
                btnImageInfo,
                btnRoundImage,
                btnTextImage
            )
        }
        // id still holds the id that failed. For example, if btn_filter is absent, id was set to
        // R.id.btn_filter just before the lookup, so that name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

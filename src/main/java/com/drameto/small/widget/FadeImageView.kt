/*
 * Wraps an inflated layout holding two image views and a title text in a frame, with both images
 * starting hidden. The companion functions each clear one image's bitmap and hide that image
 * again. The binding is built in a property initializer, which runs before the init block, so init
 * can rely on it. A missing child stops construction with an exception that names the absent view.
 */
package com.drameto.small.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import bindings.WidgetFadeImageBinding
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import views.ViewBindings

class FadeImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Looks the three children up in order, each only after the previous one was found, so id
     * always holds the first missing view when control falls through to the throw.
     */
    private val binding = let {
        val root = LayoutInflater.from(context).inflate(R.layout.widget_fade_imageview, this, false)
        addView(root)
        // id of the view being looked up, reported when it is missing
        var id = R.id.iv_fade_1
        val fade1 = ViewBindings.findChildViewById(id, root) as AppCompatImageView?
        if (fade1 != null) {
            id = R.id.iv_fade_2
            val fade2 = ViewBindings.findChildViewById(id, root) as AppCompatImageView?
            if (fade2 != null) {
                id = R.id.tv_title_msg
                val titleMsg = ViewBindings.findChildViewById(id, root) as SmallTextView?
                if (titleMsg != null) {
                    return@let WidgetFadeImageBinding(root as FrameLayout, fade1, fade2, titleMsg, 5)
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    constructor(context: Context) : this(context, null)

    var index = -1

    init {
        // The initializer above has already added the root, so this check keeps it from being
        // added a second time.
        if (binding.root.parent == null) addView(binding.root)

        binding.firstChild.visibility = View.GONE
        binding.secondChild.visibility = View.GONE
    }

    companion object {
        /**
         * Clearing the bitmap before hiding drops the view's reference to the image it showed.
         */
        fun hideFirstImage(view: FadeImageView) = with(view.binding) {
            (firstChild as AppCompatImageView).setImageBitmap(null)
            firstChild.visibility = View.GONE
        }

        fun hideSecondImage(view: FadeImageView) = with(view.binding) {
            (secondChild as AppCompatImageView).setImageBitmap(null)
            secondChild.visibility = View.GONE
        }
    }

}

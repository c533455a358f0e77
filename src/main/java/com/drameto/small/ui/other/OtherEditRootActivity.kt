/*
 * Shows a screen with one row view and hands that row to ActivityLauncher under a fixed code. The
 * base class asks createViewBinding for the binding, and initData then does the wiring;
 * initListener does nothing.
 */
package com.drameto.small.ui.other

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.ActivityLauncher
import databinding.ActivityOtherEditRootBinding

/**
 * 杂七杂八.
 */
class OtherEditRootActivity : BaseEaseActivity<ActivityOtherEditRootBinding>() {

    companion object {
        const val NONE: Int = 0
    }

    override fun initListener(savedInstanceState: Bundle?) {}

    override fun initData(savedInstanceState: Bundle?) {
        val binding = viewBinding
        // Which screen the row opens, and when, is decided inside ActivityLauncher from the code
        // 6001.
        ActivityLauncher.bind(6001, this, binding.btnOtherLed)
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_other_edit_root, null, false)
        val id = R.id.btn_other_led
        // If the layout lacks this ID, the screen fails at once with the resource name instead of
        // a null view.
        val btnOtherLed = ViewBindings.findChildViewById<CustomItemRootView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast assumes the layout's root is a LinearLayoutCompat; any other root throws
        // ClassCastException.
        return ActivityOtherEditRootBinding(view as LinearLayoutCompat, btnOtherLed)
    }
}

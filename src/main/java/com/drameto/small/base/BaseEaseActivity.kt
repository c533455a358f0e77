/*
 * Base for activities that use a view binding but no view model. The final onCreate sets the
 * binding root as content and applies status bar text color. It then runs initAdapter, initData
 * and initListener, and only afterwards looks for a CustomTitleView among the root's direct
 * children to route its clicks. Unlike BaseActivity, data is set up before listeners, no toast or
 * loading wiring exists, and the navigation bar color is not set.
 */
package com.drameto.small.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.drameto.small.custom.CustomTitleView
import com.drameto.tools.ActivityTools

abstract class BaseEaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewBinding: VB

    private var titleView: CustomTitleView? = null

    abstract fun createViewBinding(): VB

    abstract fun initListener(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initAdapter(savedInstanceState: Bundle?) {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = createViewBinding()
        val itemView = viewBinding.root
        setContentView(itemView)

        applySystemBars(false)

        initAdapter(savedInstanceState)
        // The order is data, then listeners, the reverse of BaseActivity; moving a subclass
        // between the two bases changes when its listeners exist.
        initData(savedInstanceState)
        initListener(savedInstanceState)

        // The title lookup runs after every hook, so title clicks are routed only once onCreate
        // finishes.
        if (itemView is ViewGroup) {
            for (index in 0 until itemView.childCount) {
                val childView = itemView.getChildAt(index)
                if (childView is CustomTitleView) {
                    titleView = childView
                    break
                }
            }
        }

        titleView?.setOnTitleActionClickListener { view ->
            if (view.id == CustomTitleView.ViewAnchor.ID_BACK) {
                onBackViewClick(view)
            } else if (view.id == CustomTitleView.ViewAnchor.ID_ACTION) {
                onActionViewClick(view)
            } else if (view.id == CustomTitleView.ViewAnchor.ID_MENU) {
                onMenuViewClick(view)
            }
        }
    }

    open fun onBackViewClick(v: View) {
        onBackPressedDispatcher.b()
    }

    open fun onActionViewClick(v: View) {}
    open fun onMenuViewClick(v: View) {}

    /**
     * Only status bar text color follows night mode here; true also makes the status bar
     * transparent.
     */
    open fun applySystemBars(status: Boolean) {
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        ActivityTools.setStatusBarTextColor(this, isDarkMode)
        if (status) ActivityTools.setTransparentStatusBar(this)
    }
}

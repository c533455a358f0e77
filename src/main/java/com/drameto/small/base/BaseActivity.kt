/*
 * Base for activities that pair a view binding with a view model. The final onCreate sets the
 * binding root as content and assigns viewModel for getViewModelClass. It then routes the view
 * model's toast and loading values to EaseDialog, applies system bar colors and calls initAdapter,
 * initListener and initData in that order. Both viewBinding and viewModel are set before those
 * hooks, so the hooks may use them. A CustomTitleView among the root's direct children forwards
 * back, action and menu clicks to the overridable handlers.
 */
package com.drameto.small.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.custom.CustomTitleView
import com.drameto.tools.ActivityTools
import com.drameto.tools.ColorTools
import com.drameto.tools.StringTools

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var viewBinding: VB
    lateinit var viewModel: VM

    private var titleView: CustomTitleView? = null

    abstract fun createViewBinding(): VB

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initListener(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initAdapter(savedInstanceState: Bundle?) {}

    /**
     * Final so subclasses cannot reorder setup; they extend it only through the hooks.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = createViewBinding()
        val itemView = viewBinding.root
        setContentView(itemView)

        viewModel = N1.f_2(this).x(getViewModelClass())

        // Only direct children of the root are searched and the first CustomTitleView wins; a
        // deeper title or a non-ViewGroup root leaves titleView null and title clicks unhandled.
        if (itemView is ViewGroup) {
            for (index in 0 until itemView.childCount) {
                val childView = itemView.getChildAt(index)
                if (childView is CustomTitleView) {
                    titleView = childView
                    break
                }
            }
        }

        // Each message string is shown as an EaseDialog toast.
        viewModel.toastMessage.e(this) { message: String ->
            EaseDialog.withToast().show(message)
        }

        // True shows a loading dialog with the loading string; false calls finishLoading for this
        // activity.
        viewModel.loadingState.e(this) { visible: Boolean ->
            if (visible) {
                EaseDialog.withLoadingDialog(this)
                    .setMainText(StringTools.getString(R.string.loading))
                    .show()
            } else {
                EaseDialog.finishLoading(this)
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

        // Passing false leaves the status bar opaque and only sets its text color and the
        // navigation bar color.
        applySystemBars(false)

        initAdapter(savedInstanceState)
        initListener(savedInstanceState)
        initData(savedInstanceState)
    }

    open fun onBackViewClick(v: View) {
        onBackPressedDispatcher.b()
    }

    open fun onActionViewClick(v: View) {}
    open fun onMenuViewClick(v: View) {}

    open fun applySystemBars(status: Boolean) {
        // uiMode is masked to its night bits so other mode flags don't affect the check.
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        ActivityTools.setStatusBarTextColor(this, isDarkMode)
        ActivityTools.setNavigationBarColor(this, ColorTools.getColor(R.color.colorMainBackground))
        if (status) ActivityTools.setTransparentStatusBar(this)
    }
}

/*
 * Base for fragments that pair a view binding with a view model. onCreateView inflates and stores
 * the binding and onDestroyView clears it. The final onViewCreated assigns viewModel, calls
 * onViewModelReady, and runs initAdapter, initListener and initData. It then routes toast and
 * loading values to EaseDialog.
 */
package com.drameto.small.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.tools.StringTools

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    /**
     * Nullable because the binding exists only between onCreateView and onDestroyView; outside
     * that window it reads null.
     */
    var viewBinding: VB? = null
    lateinit var viewModel: VM

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initListener(savedInstanceState: Bundle?)

    abstract fun initData(savedInstanceState: Bundle?)

    open fun initAdapter(savedInstanceState: Bundle?) {}

    /**
     * 在 ViewModel 初始化完成后执行。
     */
    open fun onViewModelReady() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = createViewBinding(inflater, container)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned again on every onViewCreated, so a recreated view gets the result anew before
        // any hook runs.
        viewModel = N1.f_2(this).x(getViewModelClass())
        onViewModelReady()

        initAdapter(savedInstanceState)
        initListener(savedInstanceState)
        initData(savedInstanceState)

        // Unlike BaseActivity, toast and loading handling is attached after the init hooks and is
        // tied to viewLifecycleOwner rather than to the fragment.
        viewModel.toastMessage.e(viewLifecycleOwner) { message: String ->
            EaseDialog.withToast().show(message)
        }

        viewModel.loadingState.e(viewLifecycleOwner) { visible: Boolean ->
            if (visible) {
                EaseDialog.withLoadingDialog(this)
                    .setMainText(StringTools.getString(R.string.loading))
                    .show()
            } else {
                EaseDialog.finishLoading(this)
            }
        }
    }
}

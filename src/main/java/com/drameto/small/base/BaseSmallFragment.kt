package com.drameto.small.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.action.ActionDispatcher
import app.action.FunctionObserver
import androidx.lifecycle.ViewModelProvider
import app.loading.PageViewModel
import com.drameto.small.viewmodel.PlaceholderViewModel
import com.drameto.small.widget.EmptyView
import com.drameto.small.widget.LoadingView
import androidx.viewbinding.ViewBinding as AppViewBinding

abstract class BaseSmallFragment<VB : AppViewBinding, VM : PageViewModel> : Fragment() {
    var binding: VB? = null
    /**
     * Set in onCreateView; reading it earlier, including through getViewModel, throws.
     */
    lateinit var mViewModel: VM
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView(binding: VB, viewModel: VM)
    abstract fun initData(binding: VB, viewModel: VM)
    fun getViewModel():VM{
        return mViewModel
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Always fetched as PlaceholderViewModel and cast unchecked to VM, before any init hook
        // runs.
        mViewModel = ViewModelProvider(this).get(PlaceholderViewModel::class.java) as VM
        binding = initViewBinding(inflater, container)
        return binding?.root
    }

    /**
     * Not final, unlike the other overrides; overriders must call super so binding is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike BaseAlbumFragment, data is initialised before the view.
        onPrepare(binding as VB, mViewModel)
        initData(binding as VB, mViewModel)
        initView(binding as VB, mViewModel)
        // Observing with viewLifecycleOwner ends with the view; registration follows the hooks.
        mViewModel.pageState.observe(viewLifecycleOwner,FunctionObserver(ActionDispatcher(this, 27), 13))
    }

    open fun onPrepare(binding: VB, viewModel: VM) {

    }
    /**
     * Only direct children of the root are searched; null if the view is gone or none matches.
     */
    fun findLoadingView(): LoadingView? {
        val loadingView =
            (binding?.root as? ViewGroup)?.children?.firstOrNull { it is LoadingView } as? LoadingView
        return loadingView
    }

    fun findEmptyView(): EmptyView? {
        val emptyView =
            (binding?.root as? ViewGroup)?.children?.firstOrNull { it is EmptyView } as? EmptyView
        return emptyView
    }
}

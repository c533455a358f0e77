/*
 * Base fragment that pairs a view binding with a PageViewModel, whose class it reads from the
 * subclass's generic type arguments. onCreateView gets the view model from a fragment-scoped
 * ViewModelProvider and then inflates the binding. onViewCreated runs onPrepare, initData and
 * initView in that order, then observes pageState. The binding is dropped in onDestroyView, while
 * mViewModel is kept with the fragment.
 */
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
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseSmallFragment<VB : ViewBinding, VM : PageViewModel> : Fragment() {
    var binding: VB? = null
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView(binding: VB, viewModel: VM)
    abstract fun initData(binding: VB, viewModel: VM)
    fun getViewModel():VM{
        return mViewModel
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveViewModelClass(): Class<PageViewModel> {
        // Walks up from the runtime class. For example, with A : Mid() and Mid :
        // BaseSmallFragment<B, VM>, A's generic superclass is a plain Class, so the loop moves on
        // to Mid and finds the type arguments there.
        var cls: Class<*>? = javaClass
        while (cls != null) {
            val t = cls.genericSuperclass
            if (t is ParameterizedType && t.rawType == BaseSmallFragment::class.java) {
                // Index 1 is VM. A type variable, as in a still-generic subclass, matches neither
                // branch and becomes null.
                val arg = t.actualTypeArguments[1]
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                // Excludes PageViewModel itself and abstract classes, since they cannot be
                // instantiated.
                if (raw != null && raw != PageViewModel::class.java &&
                    PageViewModel::class.java.isAssignableFrom(raw) && !Modifier.isAbstract(raw.modifiers)
                ) {
                    return raw as Class<PageViewModel>
                }
                // Stops at the first BaseSmallFragment parameterization, whether or not it gave a
                // usable class.
                break
            }
            cls = cls.superclass
        }
        return PlaceholderViewModel::class.java as Class<PageViewModel>
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fetched as the subclass's declared VM type (PlaceholderViewModel when it cannot be
        // resolved) and cast unchecked to VM, before any init hook runs.
        mViewModel = ViewModelProvider(this).get(resolveViewModelClass()) as VM
        binding = initViewBinding(inflater, container)
        return binding?.root
    }

    /**
     * Not final, unlike the other lifecycle overrides. An override clears the binding only if it
     * calls super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was just set in onCreateView, so it is non-null here. Unlike BaseAlbumFragment,
        // data is set up before the views.
        onPrepare(binding as VB, mViewModel)
        initData(binding as VB, mViewModel)
        initView(binding as VB, mViewModel)
        // Bound to viewLifecycleOwner, so the observer is removed with each destroyed view and
        // added again for each new one.
        mViewModel.pageState.observe(viewLifecycleOwner,FunctionObserver(ActionDispatcher(this, 27), 13))
    }

    open fun onPrepare(binding: VB, viewModel: VM) {

    }
    /**
     * Returns null if the binding is gone, the root is not a ViewGroup, or no direct child is a
     * LoadingView. Deeper descendants are not searched.
     */
    fun findLoadingView(): LoadingView? {
        val loadingView =
            (binding?.root as? ViewGroup)?.children?.firstOrNull { it is LoadingView } as? LoadingView
        return loadingView
    }

    /**
     * Same rules as findLoadingView, applied to EmptyView.
     */
    fun findEmptyView(): EmptyView? {
        val emptyView =
            (binding?.root as? ViewGroup)?.children?.firstOrNull { it is EmptyView } as? EmptyView
        return emptyView
    }
}

/*
 * Base fragment that owns a nullable view binding and fixes the order of view setup. onCreateView
 * inflates through initViewBinding. onViewCreated then calls onPrepare, initView and initData in
 * that order. onDestroyView drops the binding. These overrides are final, so subclasses cannot
 * change the order.
 */
package com.drameto.small.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseAlbumFragment<VB : ViewBinding> : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView. Subclasses must only read it while the
     * view exists.
     */
    var binding: VB? = null
    abstract fun getTitle(): String?
    abstract fun setTitle(title: String?)
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initView()
    abstract fun initData()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = initViewBinding(inflater, container)
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepare()
        initView()
        initData()
    }

    open fun onPrepare() {

    }
}

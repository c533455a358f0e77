/*
 * Shows a centred loading modal whose one text view takes its content and style from a
 * fragment-scoped LoadingViewModel. initData passes the builder and callback given at construction
 * to the view model. initListener then observes mMainTextInfo to apply the text. The cancel flags
 * come from the view model, not straight from the builder.
 */
package com.drameto.dialog.modal.loading

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.drameto.dialog.R
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.ILoadingModalCallback
import com.drameto.dialog.tools.EaseTools

/**
 * The null defaults give the no-argument constructor the framework uses to re-create the fragment,
 * and in that case both values are null.
 */
class LoadingDialog(
    private val builder: LoadingBuilder? = null,
    private val callback: ILoadingModalCallback? = null
) : BaseDialogFragment() {

    private lateinit var mMainView: AppCompatTextView

    private lateinit var mViewModel: LoadingViewModel

    override fun initLayout(): Int = R.layout.ease_material_loading_layout

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mMainView = view.findViewById(R.id.tv_main)
    }

    /**
     * Scoping to this fragment keeps the same view model across configuration changes.
     */
    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(LoadingViewModel::class.java)
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun initAdapter(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(builder, callback)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        mViewModel.mMainTextInfo.observe(this) {
            EaseTools.setTextInfo(mMainView, it)
        }
    }

    override fun isCancel(): Boolean {
        return mViewModel.isCancel
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside
    }

    override fun initAnimations(): Int {
        return R.style.CenterAnimation
    }

    override fun initGravity(): Int {
        return Gravity.CENTER
    }
}

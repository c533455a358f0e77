/*
 * Shows a bottom-anchored menu made of a RecyclerView of entries and a title view, both fed by a
 * fragment-scoped MenuViewModel. initData hands the builder and callback to the view model, which
 * fills the list the adapter was given. The title arrives through the view model's LiveData.
 * Tapping an entry calls the stored callback's onPositive and dismisses the dialog. initAdapter
 * needs mViewModel and initData needs mMenuAdapter, so the lateinit fields hold only if
 * initViewModel, then initAdapter, run before initData.
 */
package com.drameto.dialog.modal.menu

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.R
import com.drameto.dialog.adapter.MenuAdapter
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.IMenuCallback
import com.drameto.dialog.entity.MenuEntity
import com.drameto.dialog.tools.EaseTools

/**
 * The null defaults give the no-argument constructor used when the fragment is re-created, and
 * then both values are null.
 */
class MenuDialog(
    private val builder: MenuBuilder? = null,
    private val callback: IMenuCallback? = null
) : BaseDialogFragment() {

    private lateinit var mMainView: RecyclerView
    private lateinit var mActionView: AppCompatTextView

    private lateinit var mMenuAdapter: MenuAdapter

    private lateinit var mViewModel: MenuViewModel

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    override fun initLayout(): Int = R.layout.ease_material_menu_layout

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mMainView = view.findViewById(R.id.rv_menu)
        mActionView = view.findViewById(R.id.tv_action)
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(MenuViewModel::class.java)
    }

    override fun initAdapter(savedInstanceState: Bundle?) {
        // The adapter gets the view model's list before setBuilder appends to it.
        mMenuAdapter = MenuAdapter(mViewModel.menuList)
        mMainView.layoutManager = LinearLayoutManager(requireContext())
        mMainView.adapter = mMenuAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(builder, callback)

        // mainTextInfo is set only when a non-null builder has reached the view model; a dialog
        // restored without one keeps the adapter's default styling.
        mViewModel.mainTextInfo?.let { mMenuAdapter.setMainTextInfo(it) }
        // This covers every entry now held, for example positions 0 to 2 for a three-item builder.
        mMenuAdapter.notifyItemRangeChanged(0, mViewModel.menuList.size)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // LiveData hands its current value to a newly active observer, so the title shows even if
        // it was set before this registration.
        mViewModel.mTitleTextInfo.observe(this) {
            EaseTools.setTextInfo(mActionView, it)
        }
        mMenuAdapter.setOnItemClickListener(object : MenuAdapter.OnItemClickListener {
            override fun onItemClick(menuEntity: MenuEntity) {
                // The callback is read from the view model, so one kept from an earlier setBuilder
                // still fires after re-creation with a null callback.
                mViewModel.callback?.onPositive(menuEntity)
                dismiss()
            }
        })
    }

    override fun isCancel(): Boolean {
        return mViewModel.isCancel
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside
    }

    override fun initAnimations(): Int {
        return R.style.BottomAnimation
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }
}

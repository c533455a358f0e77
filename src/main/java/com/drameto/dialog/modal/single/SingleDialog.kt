/*
 * Shows a single-choice list dialog built from a SingleBuilder and reports the user's choice
 * through an ISingleMenuCallback. The builder and callback arrive through the constructor but are
 * handed straight to SingleViewModel in initData; every later read goes through the view model.
 * Its LiveData fields drive the title and button views, and its change index drives refreshes of
 * single rows. Row clicks go to the view model, which updates the selection flags; the positive
 * button then looks up the selected entry and gives it to the callback before dismissing.
 */
package com.drameto.dialog.modal.single

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drameto.dialog.R
import com.drameto.dialog.adapter.SingleMenuAdapter
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.ISingleMenuCallback
import com.drameto.dialog.tools.EaseTools
import com.drameto.dialog.tools.SmallDividerItem

/**
 * Both parameters default to null, so the fragment can be created without arguments; with null
 * values setBuilder changes nothing and the view model keeps what it already holds.
 */
class SingleDialog(
    private val mBuilder: SingleBuilder? = null,
    private val mCallback: ISingleMenuCallback? = null
) : BaseDialogFragment() {

    private lateinit var mViewModel: SingleViewModel

    private lateinit var mSingleMenuAdapter: SingleMenuAdapter

    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mMainView: RecyclerView
    private lateinit var mNegativeView: AppCompatTextView
    private lateinit var mPositiveView: AppCompatTextView

    /**
     * SingleViewModel has a no-argument constructor and needs nothing from the extras, so an empty
     * set is supplied instead of the default ones.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    /**
     * The adapter is given the view model's own list object rather than a copy; initData later
     * notifies it across that list's size.
     */
    override fun initAdapter(savedInstanceState: Bundle?) {
        val menuList = mViewModel.getMenuList()
        mSingleMenuAdapter = SingleMenuAdapter(menuList)
        mMainView.layoutManager = LinearLayoutManager(activity)
        mMainView.adapter = mSingleMenuAdapter
        // Divider one dp thick, converted to pixels for the current screen, drawn in the divider
        // colour.
        val dividerItem = SmallDividerItem(
            EaseTools.dpToPx(requireContext(), 1f),
            EaseTools.getColor(R.color.EaseColorDivider)
        )
        mMainView.addItemDecoration(dividerItem)
    }

    override fun initAnimations(): Int {
        return EaseTools.getAnimations()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Copies the builder's settings into the view model, then refreshes rows 0 to size - 1;
        // for three entries that is notifyItemRangeChanged(0, 3).
        mViewModel.setBuilder(mBuilder, mCallback)
        // The main text info is null when no builder was ever applied, in which case the adapter
        // keeps its own setting.
        mViewModel.getMainTextInfo()?.also {
            mSingleMenuAdapter.setMainTextInfo(it)
        }
        mSingleMenuAdapter.notifyItemRangeChanged(0, mViewModel.getMenuList().size)
        EaseTools.setDialogMaxSize(view)
    }

    override fun initGravity(): Int {
        return EaseTools.getGravity()
    }

    override fun initLayout(): Int {
        return R.layout.ease_material_signle_layout
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Each observer uses the fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mViewModel.mTitleTextInfo.observe(this) {
            EaseTools.setTextInfo(mTitleView, it)
        }
        mViewModel.mNegativeTextInfo.observe(this) {
            EaseTools.setTextInfo(mNegativeView, it)
        }
        mViewModel.mPositiveTextInfo.observe(this) {
            EaseTools.setTextInfo(mPositiveView, it)
        }
        // Passes a payload with the change so the adapter can tell a selection update from a full
        // rebind.
        mViewModel.mChangeIndex.observe(this) {
            mSingleMenuAdapter.notifyItemChanged(it, "single_state")
        }

        mNegativeView.setOnClickListener {
            onNegativeClick(it)
        }
        mPositiveView.setOnClickListener {
            onPositiveClick(it)
        }

        // The text argument is ignored; only the index is used to change the selection.
        mSingleMenuAdapter.setOnItemClickListener(object : SingleMenuAdapter.OnItemClickListener {
            override fun onItemClick(text: String, index: Int) {
                mViewModel.setItemClick(index)
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mTitleView = view.findViewById(R.id.tv_title)
        mMainView = view.findViewById(R.id.rv_single)
        mNegativeView = view.findViewById(R.id.btn_negative)
        mPositiveView = view.findViewById(R.id.btn_positive)
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the view model outlives configuration changes and is cleared
        // only when the fragment is destroyed for good.
        mViewModel = ViewModelProvider(this)[SingleViewModel::class.java]
    }

    /**
     * Read from the view model, so these flags come from the builder once setBuilder has run and
     * are true before that.
     */
    override fun isCancel(): Boolean {
        return mViewModel.isCancel()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside()
    }

    private fun onNegativeClick(view: View) {
        // The callback is optional; the dialog is dismissed either way.
        mViewModel.getCallback()?.onNegative()
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        // Nothing happens until an item has been selected
        val selectItem = mViewModel.getMenuList().firstOrNull {
            it.isSelect
        } ?: return
        // Only the first selected entry is passed on; setItemClick keeps at most one selected.
        mViewModel.getCallback()?.onPositive(selectItem)
        dismiss()
    }
}

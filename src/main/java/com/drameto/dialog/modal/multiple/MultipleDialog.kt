/*
 * Shows a list of selectable rows with a title and two buttons, keeping its state in a
 * MultipleViewModel obtained from this fragment. The builder and callback passed to the
 * constructor are handed to the view model in initData. From then on the title and button texts
 * arrive through LiveData observers. A row tap goes from the adapter's click listener into the
 * view model, which sends back the index of the row to refresh. The positive button reports the
 * selected rows and the negative button reports nothing, and both close the dialog.
 */
package com.drameto.dialog.modal.multiple

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.R
import com.drameto.dialog.adapter.MultipleMenuAdapter
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.IMultipleMenuCallback
import com.drameto.dialog.entity.MultipleMenuEntity
import com.drameto.dialog.tools.EaseTools
import com.drameto.dialog.tools.SmallDividerItem

/**
 * @描述: 多选提示对话框
 */
class MultipleDialog(
    private val mBuilder: MultipleBuilder? = null,
    private val mCallback: IMultipleMenuCallback? = null
) :
    BaseDialogFragment() {

    private lateinit var mViewModel: MultipleViewModel

    private lateinit var mTitleView: AppCompatTextView

    private lateinit var mMainView: RecyclerView

    private lateinit var mNegativeView: AppCompatTextView

    private lateinit var mPositiveView: AppCompatTextView

    private lateinit var mMultipleMenuAdapter: MultipleMenuAdapter

    /**
     * Gives the view-model factory no extras; MultipleViewModel is built with no arguments.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    /**
     * Needs initViewModel and initView to have run first, since it reads mViewModel and mMainView.
     * The adapter gets the view model's own mutable list rather than a copy, so rows added later
     * by setBuilder are in the list it was given.
     */
    override fun initAdapter(savedInstanceState: Bundle?) {
        mMultipleMenuAdapter = MultipleMenuAdapter(mViewModel.menuList)
        mMainView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = mMultipleMenuAdapter
            addItemDecoration(
                SmallDividerItem(
                    EaseTools.dpToPx(requireContext(), 1F),
                    EaseTools.getColor(R.color.EaseColorDivider)
                )
            )
        }
    }

    override fun initAnimations(): Int {
        return EaseTools.animations
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.setBuilder(mBuilder, mCallback)
        mViewModel.mainTextInfo?.let { mMultipleMenuAdapter.setMainTextInfo(it) }
        // Tells the adapter to rebind every row now in the list, which setBuilder has just filled;
        // with no rows the range is empty.
        mMultipleMenuAdapter.notifyItemRangeChanged(0, mViewModel.menuList.size)
        EaseTools.setDialogMaxSize(view)
    }

    override fun initGravity(): Int {
        return EaseTools.gravity
    }

    override fun initLayout(): Int {
        return R.layout.ease_material_multiple_layout
    }

    override fun initListener(savedInstanceState: Bundle?) {
        mViewModel.mTitleTextInfo.observe(this) { EaseTools.setTextInfo(mTitleView, it) }
        mViewModel.mNegativeTextInfo.observe(this) { EaseTools.setTextInfo(mNegativeView, it) }
        mViewModel.mPositiveTextInfo.observe(this) { EaseTools.setTextInfo(mPositiveView, it) }
        // Rebinds only the toggled row and passes "multiple_state" as the payload, so the adapter
        // can update that row's selection state without a full rebind.
        mViewModel.mChangeIndex.observe(this) {
            mMultipleMenuAdapter.notifyItemChanged(it, "multiple_state")
        }
        mNegativeView.setOnClickListener {
            mViewModel.callback?.onNegative()
            dismiss()
        }
        mPositiveView.setOnClickListener {
            // Collects the selected rows in list order; if none is selected the callback gets an
            // empty list.
            val newList: MutableList<MultipleMenuEntity> = mutableListOf()
            mViewModel.menuList.forEach { if (it.isSelect) newList.add(it) }
            mViewModel.callback?.onPositive(newList)
            dismiss()
        }
        mMultipleMenuAdapter.setOnItemClickListener(object : MultipleMenuAdapter.OnItemClickListener {
            override fun onItemClick(text: String, position: Int) {
                mViewModel.setItemClick(position)
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mTitleView = view.findViewById(R.id.tv_title)
        mMainView = view.findViewById(R.id.rv_multiple)
        mNegativeView = view.findViewById(R.id.btn_negative)
        mPositiveView = view.findViewById(R.id.btn_positive)
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this)[MultipleViewModel::class.java]
    }

    /**
     * Both flags come from the view model, so they stay true until setBuilder copies the builder's
     * values.
     */
    override fun isCancel(): Boolean {
        return mViewModel.isCancel
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside
    }

}

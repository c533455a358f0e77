/*
 * Shows the pending permissions from a PermissionBuilder as a list with a title and two buttons,
 * and passes the outcome to the caller's IPermissionModalCallback. initData hands the builder and
 * callback to PermissionViewModel. From then on the dialog reads the cancel flags, the permission
 * names and the callback from the view model, and the view model's text LiveData drive the title
 * and button views. The positive button starts the system request for several permissions through
 * a launcher registered in onCreate. The negative button reports every pending permission as
 * denied, and each path dismisses the dialog after calling the callback.
 */
package com.drameto.dialog.modal.authority

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.R
import com.drameto.dialog.adapter.PermissionAdapter
import com.drameto.dialog.base.BaseDialogFragment
import com.drameto.dialog.callback.IPermissionModalCallback
import com.drameto.dialog.tools.EaseTools
import com.drameto.dialog.tools.SmallDividerItem

class PermissionDialog(
    private val mBuilder: PermissionBuilder? = null,
    private val mCallback: IPermissionModalCallback? = null
) : BaseDialogFragment() {

    private lateinit var mTitleView: AppCompatTextView
    private lateinit var mNegativeView: AppCompatTextView
    private lateinit var mPositiveView: AppCompatTextView
    private lateinit var mMainView: RecyclerView

    private lateinit var mViewModel: PermissionViewModel

    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Array<String>>

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        // Empty extras give the view model factory nothing from the fragment, such as its
        // arguments.
        return CreationExtras.Empty
    }

    override fun initAdapter(savedInstanceState: Bundle?) {

    }

    override fun initAnimations(): Int {
        // Landscape uses a centred dialog and portrait one anchored at the bottom, matching
        // initGravity.
        return if (EaseTools.isLandscape()) R.style.CenterAnimation
        else R.style.BottomAnimation
    }

    override fun initData(savedInstanceState: Bundle?) {
        // mViewModel and mMainView are lateinit, so initViewModel and initView must have run
        // before this point, or an UninitializedPropertyAccessException is thrown.
        mViewModel.setBuilder(mBuilder, mCallback)

        mMainView.layoutManager = LinearLayoutManager(activity)
        // The adapter receives the entity list as it is when the dialog builds its views.
        mMainView.adapter = PermissionAdapter(mViewModel.getPermissionEntity())

        val dividerItem = SmallDividerItem(
            EaseTools.dpToPx(requireContext(), 1f),
            EaseTools.getColor(R.color.EaseColorDivider)
        )
        mMainView.addItemDecoration(dividerItem)

        EaseTools.setDialogMaxSize(view)
    }

    override fun initGravity(): Int {
        return if (EaseTools.isLandscape()) Gravity.CENTER else Gravity.BOTTOM
    }

    override fun initLayout(): Int {
        return R.layout.ease_material_permission
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Observing with the fragment as owner keeps these observers until the fragment itself is
        // destroyed.
        mViewModel.mTitleTextInfo.observe(this) { entity ->
            EaseTools.setTextInfo(mTitleView, entity)
        }

        mViewModel.mNegativeTextInfo.observe(this) { entity ->
            EaseTools.setTextInfo(mNegativeView, entity)
        }

        mViewModel.mPositiveTextInfo.observe(this) { entity ->
            EaseTools.setTextInfo(mPositiveView, entity)
        }

        mNegativeView.setOnClickListener { onNegativeClick(it) }
        mPositiveView.setOnClickListener { onPositiveClick(it) }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mTitleView = view.findViewById(R.id.tv_title)
        mNegativeView = view.findViewById(R.id.btn_negative)
        mPositiveView = view.findViewById(R.id.btn_positive)
        mMainView = view.findViewById(R.id.rv_permission)
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this)[PermissionViewModel::class.java]
    }

    override fun isCancel(): Boolean {
        // This reads from the view model, so it works only after initViewModel has set mViewModel.
        return mViewModel.isCancel()
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return mViewModel.isCanceledOnTouchOutside()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launcher is registered in onCreate because registerForActivityResult must be called
        // before the fragment starts, not when the button is clicked.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onPermissionResult(it) }
    }

    private fun onNegativeClick(view: View) {
        mViewModel.getCallback()?.onDenied()
        // The system is never asked here; every pending permission name is reported as denied.
        mViewModel.getCallback()?.onDeniedList(mViewModel.getPermission())
        dismiss()
    }

    private fun onPermissionResult(input: Map<String, Boolean>) {
        // For example, the map {CAMERA=true, RECORD_AUDIO=false} gives denied = [RECORD_AUDIO],
        // which leads to onDenied and then onDeniedList([RECORD_AUDIO]). An empty map leaves
        // denied empty, so onGranted is called.
        val denied: MutableList<String> = ArrayList()
        for (key in input.keys) {
            if (!input[key]!!) {
                denied.add(key)
            }
        }

        if (denied.isEmpty()) {
            mViewModel.getCallback()?.onGranted()
            dismiss()
        } else {
            mViewModel.getCallback()?.onDenied()
            mViewModel.getCallback()?.onDeniedList(denied)
            dismiss()
        }
    }

    private fun onPositiveClick(view: View) {
        // The permission names from the view model go to the system dialog as one array, and the
        // answer arrives in onPermissionResult.
        mActivityResultLauncher.launch(mViewModel.getPermission().toTypedArray<String>())
    }

}

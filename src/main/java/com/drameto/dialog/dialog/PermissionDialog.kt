/*
 * Asks the user for runtime permissions from a dialog that lists them. The Builder keeps only
 * permissions that are not yet granted. If none remain, show returns null and displays nothing;
 * otherwise the list goes into the fragment arguments. initData fills the list and buttons. The
 * positive button launches the system request for multiple permissions, and onPermissionResult
 * passes the denied names to iDialogCallback. The negative button sends a negative event. In both
 * callback paths the dialog closes unless the callback returns false.
 */
package com.drameto.dialog.dialog

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drameto.dialog.R
import com.drameto.dialog.adapter.PermissionDialogAdapter
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.databinding.FragmentPermissionDeialogBinding
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.entity.PermissionEntity
import com.drameto.dialog.tools.Tools

/**
 * 权限弹窗
 */
class PermissionDialog : EaseDialogFragment<FragmentPermissionDeialogBinding>() {

    /**
     * Created in initData from the argument list.
     */
    private var mAdapter: PermissionDialogAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        // The launcher is unregistered when the fragment is destroyed, so no result is delivered
        // to it afterwards.
        mActivityResultLauncher.unregister()
    }

    /**
     * 权限申请
     */
    private lateinit var mActivityResultLauncher:
            ActivityResultLauncher<Array<String>>

    /**
     * The launcher is assigned each time the view is created, and the positive click uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册权限申请结果
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionResult(result) }
    }

    /**
     * 权限申请结果
     * @param result [Map<String, Boolean>]
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        // Only denied permissions are collected. For example, a result of {CAMERA=true,
        // RECORD_AUDIO=false} gives [RECORD_AUDIO]. If everything was granted, an empty list is
        // still sent.
        val permissionList = ArrayList<String>()
        //遍历拒绝的权限
        result.entries.forEach { entry ->
            if (!entry.value) {
                //将拒绝的权限添加到列表中
                permissionList.add(entry.key)
            }
        }
        // toList hands the callback a read-only copy. With no callback set, null != false holds
        // and the dialog dismisses.
        if (iDialogCallback?.onCall(
                DialogEvent.PositivePermissionPickerEvent(dialogTag, permissionList.toList())
            ) != false
        ) {
            if (isAdded && !isDetached && !isRemoving) {
                //如果没有被销毁
                dismiss()
            }
        }
    }

    /**
     * Kept from initData so the positive click can build the request array.
     */
    private var mPermissionList: ArrayList<PermissionEntity>? = null

    override fun initData(binding: FragmentPermissionDeialogBinding?) {
        //数据初始化
        arguments?.also { bundle ->
            val negative = bundle.getParcelable<EaseTextInfo>(KEY_NEGATIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_negative))
            val positive = bundle.getParcelable<EaseTextInfo>(KEY_POSITIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_positive))
            // A missing list becomes an empty one. The Builder never shows the dialog with an
            // empty list.
            val permissionList = bundle.getParcelableArrayList<PermissionEntity>(KEY_PERMISSION_LIST)
                ?: ArrayList()
            binding?.btnPositive?.text = positive.text
            binding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))
            binding?.btnNegative?.text = negative.text
            binding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))
            mAdapter = PermissionDialogAdapter(permissionList)
            binding?.rvPermission?.layoutManager = LinearLayoutManager(context)
            binding?.rvPermission?.adapter = mAdapter
            mPermissionList = permissionList
        }
    }

    override fun initListener(binding: FragmentPermissionDeialogBinding?) {
        //设置最大高度
        Tools.setContentMaxHeight(binding?.root, R.id.rv_permission, false)
        binding?.btnPositive?.setOnClickListener {
            // With a null or empty list, the dialog just dismisses. No permission request is made
            // and no callback fires.
            if (mPermissionList?.isNotEmpty() == true) {
                mActivityResultLauncher.launch(
                    Array(mPermissionList?.size ?: 0) {
                        // The !! relies on the isNotEmpty check just above.
                        mPermissionList!![it].permission
                    }
                )
            } else {
                dismiss()
            }
        }
        binding?.btnNegative?.setOnClickListener {
            // Same rule as the result path: only a false return keeps the dialog open.
            if (iDialogCallback?.onCall(DialogEvent.NegativeEvent(dialogTag)) != false) {
                if (isAdded && !isDetached && !isRemoving) {
                    //如果没有被销毁
                    dismiss()
                }
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPermissionDeialogBinding {
        return FragmentPermissionDeialogBinding.inflate(inflater, container, false)
    }

    class Builder {
        /**
         * The button defaults differ from MenuDialog and use the ease_talk_about_it_later and
         * ease_agree strings.
         */
        private var negative = EaseTextInfo(Tools.getString(R.string.ease_talk_about_it_later))
        private var positive = EaseTextInfo(Tools.getString(R.string.ease_agree))
        /**
         * This list grows with each addPermission call. Reusing the Builder keeps the earlier
         * entries, and adding the same ungranted permission twice keeps both.
         */
        private val permissionList = ArrayList<PermissionEntity>()

        fun setNegative(negative: EaseTextInfo): Builder {
            this.negative = negative
            return this
        }

        fun setPositive(positive: EaseTextInfo): Builder {
            this.positive = positive
            return this
        }

        fun addPermission(permission: PermissionEntity): Builder {
            // Blank permission names are skipped. Granted state is checked against Tools.context
            // when the permission is added, not when the dialog shows.
            if (!TextUtils.isEmpty(permission.permission)) {
                //如果权限已经有了就不用重复弹窗
                if (ContextCompat.checkSelfPermission(Tools.context, permission.permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionList.add(permission)
                }
            }
            return this
        }

        /**
         * 显示弹窗
         * @param fm [FragmentManager]
         * @return [PermissionDialog]
         */
        fun show(
            fm: FragmentManager,
            tag: String = TAG_PERMISSION_DIALOG,
        ): PermissionDialog? {
            //如果没有需要弹窗的权限，就直接返回，不显示弹窗
            if (permissionList.isEmpty()) {
                // Callers must handle null. Nothing is shown and no callback fires when every
                // requested permission is already granted.
                return null
            }
            // An existing PermissionDialog under the tag is returned as is, and this Builder's
            // list is ignored.
            val fragment = fm.findFragmentByTag(tag)
            if (fragment is PermissionDialog) {
                return fragment
            }
            val bundle = Bundle().apply {
                putParcelable(KEY_NEGATIVE, negative)
                putParcelable(KEY_POSITIVE, positive)
                putParcelableArrayList(
                    KEY_PERMISSION_LIST,
                    arrayListOf<PermissionEntity>().apply {
                        addAll(permissionList)
                    },
                )
            }
            val dialog = PermissionDialog()
            dialog.arguments = bundle
            dialog.show(fm, tag)
            return dialog
        }
    }

    companion object {
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_PERMISSION_LIST = "key_permission_list"
        /**
         * Default tag shared by every show call that does not pass its own.
         */
        private const val TAG_PERMISSION_DIALOG = "PermissionDialog"
    }
}

/*
 * Collects the permissions a caller wants to request, together with title and button text and the
 * cancel flags, and opens a PermissionDialog that reads them back through the internal getters.
 * addPermission drops null entries, entries whose onPermission() is empty and permissions already
 * granted, so the list holds only permissions that still need a request. show() then either
 * reports success at once when nothing is left, or replaces any dialog already shown under the
 * same tag. Every setter returns the builder so calls can be chained before show().
 */
package com.drameto.dialog.modal.authority

import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.drameto.dialog.EaseDialogHelp
import com.drameto.dialog.callback.IPermission
import com.drameto.dialog.callback.IPermissionModalCallback
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class PermissionBuilder(private val mFragmentManager: FragmentManager) {

    private var mTitleInfo: TextInfoEntity = EaseTools.getTitleTextInfo()
    private var mNegativeInfo: TextInfoEntity = EaseTools.getNegativeTextInfo()
    private var mPositiveInfo: TextInfoEntity = EaseTools.getPositiveTextInfo()

    private var mCancel = true
    private var mCanceledOnTouchOutside = true

    /**
     * getPermission() hands out this same list object, not a copy.
     */
    private val mPermission: MutableList<IPermission> = ArrayList()

    internal fun getNegativeTextInfo(): TextInfoEntity {
        return mNegativeInfo
    }

    internal fun getPermission(): MutableList<IPermission> {
        return mPermission
    }

    internal fun getPositiveTextInfo(): TextInfoEntity {
        return mPositiveInfo
    }

    internal fun getTitleTextInfo(): TextInfoEntity {
        return mTitleInfo
    }

    internal fun isCancel(): Boolean {
        return mCancel
    }

    internal fun isCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    fun addPermission(permission: IPermission?): PermissionBuilder {
        if (permission == null) return this

        // An empty permission name is skipped before it can reach checkSelfPermission.
        if (TextUtils.isEmpty(permission.onPermission())) return this

        // Permissions that are already granted are not requested again
        val check = ContextCompat.checkSelfPermission(
            EaseDialogHelp.getContext(), permission.onPermission()
        )
        // There is no duplicate check, so adding the same ungranted permission twice stores it
        // twice.
        if (check == PackageManager.PERMISSION_GRANTED) return this

        // Only permissions that were not granted at the moment of adding reach the list.
        mPermission.add(permission)

        return this
    }

    fun setCancel(mCancel: Boolean): PermissionBuilder {
        this.mCancel = mCancel
        return this
    }

    fun setCanceledOnTouchOutside(mCanceledOnTouchOutside: Boolean): PermissionBuilder {
        this.mCanceledOnTouchOutside = mCanceledOnTouchOutside
        return this
    }

    fun setNegativeTextInfo(info: TextInfoEntity): PermissionBuilder {
        mNegativeInfo = info
        return this
    }

    fun setPositiveText(resId: Int): PermissionBuilder {
        // This changes the text inside the current positive entity. A later setPositiveTextInfo
        // replaces the entity and drops this text, while an earlier one makes this text land on
        // the supplied entity.
        mPositiveInfo.setText(EaseTools.getString(resId))
        return this
    }

    fun setPositiveTextInfo(info: TextInfoEntity): PermissionBuilder {
        mPositiveInfo = info
        return this
    }

    fun setTitleText(resId: Int): PermissionBuilder {
        // Like setPositiveText, this writes into whichever title entity is current at the time of
        // the call.
        mTitleInfo.setText(EaseTools.getString(resId))
        return this
    }

    fun setTitleText(sequence: CharSequence?): PermissionBuilder {
        mTitleInfo.setText(sequence)
        return this
    }

    fun setTitleTextInfo(info: TextInfoEntity): PermissionBuilder {
        mTitleInfo = info
        return this
    }

    fun show(callback: IPermissionModalCallback? = null) {
        // An empty list shows no dialog and calls onGranted at once, for example when every added
        // permission was already granted.
        if (mPermission.isEmpty()) {
            callback?.onGranted()
            return
        }

        // 防止多次添加问题
        mFragmentManager.findFragmentByTag("PermissionDialog")?.let {
            if (it is PermissionDialog) it.dismiss()
        }

        // showNow commits at once, so the next show() can find this dialog by its tag.
        PermissionDialog(this, callback).showNow(mFragmentManager, "PermissionDialog")
    }

}

/*
 * Describes the image-write permission through IPermission, with a permission name that depends on
 * SDK level and a title and explanation fixed at construction.
 */
package com.drameto.dialog.entity

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import com.drameto.dialog.callback.IPermission
import com.drameto.dialog.tools.EaseTools

class PermissionImageWrite(private var mTitle: String, private var mDesc: String) : IPermission {

    /**
     * Resolves both string resources once through EaseTools and passes the text to the primary
     * constructor.
     */
    constructor(@StringRes titleId: Int, @StringRes descId: Int) : this(
        EaseTools.getString(titleId),
        EaseTools.getString(descId)
    )

    override fun onPermission(): String {
        // Below API 29 (Q) this returns WRITE_EXTERNAL_STORAGE; from Q onward it returns an empty
        // string, so callers must handle that case.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Manifest.permission.WRITE_EXTERNAL_STORAGE else ""
    }

    override fun onPermissionExplain(): String {
        return mDesc
    }

    override fun onPermissionTitle(): String {
        return mTitle
    }

}

/*
 * Describes the video-read permission through IPermission: the permission name is chosen by SDK
 * level on each call, while the title and explanation come from construction.
 */
package com.drameto.dialog.entity

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import com.drameto.dialog.callback.IPermission
import com.drameto.dialog.tools.EaseTools

class PermissionVideoRead(private var mTitle: String, private var mDesc: String) : IPermission {

    /**
     * Resolves both string resources once through EaseTools, so later text does not follow
     * resource changes.
     */
    constructor(@StringRes titleId: Int, @StringRes descId: Int) : this(
        EaseTools.getString(titleId),
        EaseTools.getString(descId)
    )

    override fun onPermission(): String {
        // From API 33 (TIRAMISU) video access needs READ_MEDIA_VIDEO; older releases use
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE
    }

    override fun onPermissionExplain(): String {
        return mDesc
    }

    override fun onPermissionTitle(): String {
        return mTitle
    }

}

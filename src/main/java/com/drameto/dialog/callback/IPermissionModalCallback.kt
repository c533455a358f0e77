/*
 * Permission result callback; only onGranted must be implemented, both denial hooks default empty.
 */
package com.drameto.dialog.callback

interface IPermissionModalCallback {
    fun onGranted()
    fun onDenied() {}
    fun onDeniedList(denied: MutableList<String>) {}
}

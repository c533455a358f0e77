/*
 * Checks PermissionDialog against the permission state held by the Robolectric shadow. When every
 * added permission is already granted, show returns null and adds no fragment. Otherwise the
 * dialog shows each permission's description. Pressing the positive button is expected to pass the
 * permissions to the system's request, and the denied ones from the result reach the host as one
 * PositivePermissionPickerEvent under the dialog's tag.
 */
package com.drameto.dialog.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import com.drameto.dialog.DialogHost
import com.drameto.dialog.R
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.PermissionEntity
import com.drameto.dialog.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {

    private fun camera() = PermissionEntity("Camera", Manifest.permission.CAMERA, "To take the photo")

    @Test
    fun nothingIsShownWhenAllIsGranted() {
        val host = DialogHost.start()
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        assertNull(PermissionDialog.Builder().addPermission(camera()).show(host.supportFragmentManager))
        assertEquals(0, host.supportFragmentManager.fragments.size)
    }

    @Test
    fun asksTheSystemAndSendsTheDeniedPermissions() {
        val host = DialogHost.start()
        val dialog = PermissionDialog.Builder().addPermission(camera()).show(host.supportFragmentManager, "camera")!!
        idle()
        val view = dialog.requireView()
        assertEquals("To take the photo", view.requireViewById<TextView>(R.id.tv_permission_desc).text.toString())
        view.requireViewById<TextView>(R.id.btn_positive).performClick()
        // The shadow keeps the last request. Its code and permissions are fed back through the
        // host's onRequestPermissionsResult, as the system would do after the user denies the
        // camera.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(DialogEvent.PositivePermissionPickerEvent("camera", listOf(Manifest.permission.CAMERA)),
            host.events.first())
    }
}

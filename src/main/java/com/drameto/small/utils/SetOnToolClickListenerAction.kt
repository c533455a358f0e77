/*
 * Click action that opens the activity class ListUtils gives for toolId. Any exception from
 * resolving that class or starting the activity is shown as a toast with its message instead of
 * crashing.
 */
package com.drameto.small.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.drameto.dialog.EaseDialog

internal class SetOnToolClickListenerAction(private val activity: FragmentActivity,
                                            private val toolId: Int) : () -> Unit {

    override fun invoke() {
        try {
            activity.startActivity(Intent(activity, ListUtils.toolClass(toolId)))
        } catch (e: Exception) {
            EaseDialog.withToast(activity).show(e.message)
        }
    }
}

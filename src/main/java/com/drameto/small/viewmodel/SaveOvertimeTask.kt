/*
 * Saves one overtime record on a background thread and then announces the change. If the view
 * model already holds an Overtime, that object is updated in place with the new date, duration and
 * description; otherwise a new Overtime is built and inserted. Either way the write runs in its
 * own Room transaction, and on success the form value becomes 2 and a local
 * broadcast_overtime_change broadcast is sent.
 */
package com.drameto.small.viewmodel

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.small.utils.ToolHolder
import com.drameto.tools.EaseToolHelp
import app.loading.ViewModelTask
import app.card.dao.Overtime

class SaveOvertimeTask(
    override val viewModel: OvertimeRecordViewModel,
    val entity: EaseDateTimeEntity,
    val state: Int,
    val remark: String,
) : ViewModelTask(viewModel) {

    override fun runInBackground(): Overtime {
        // The result is the object that was written, either the existing one or the new one; the
        // new one is not stored in viewModel.overtime here, so another save while overtime is null
        // inserts another row.
        return viewModel.overtime?.let { so ->
            so.date = entity.dateLong
            // state is stored as the duration here and is passed as the first constructor argument
            // on the insert path.
            so.duration = state
            so.description = remark
            val dao = ToolHolder.database.overtimeDao()
            val db = dao.database
            // Room raises an error if a suspending transaction is open on this thread;
            // endTransaction in finally rolls back unless setTransactionSuccessful was reached,
            // for example when handle throws.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                dao.updateAdapter.handle(so)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            so
        } ?: Overtime(state, entity.dateLong, remark).apply {
            val dao = ToolHolder.database.overtimeDao()
            val db = dao.database
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                dao.insertAdapter.insert(this)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // form changes only after the write succeeded, so observers of form never see it change
        // for a failed save.
        viewModel.form.value = 2
        val activity = EaseToolHelp.context
        val intent = Intent("broadcast_overtime_change")
        // Only receivers registered with the app-wide LocalBroadcastManager for this action get
        // the notice.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }
}

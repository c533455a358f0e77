/*
 * Applies values to the overtime editing screen, chosen by kind: a picked date, a save result, a
 * number of hours, or a note.
 */
package app.callbacks.note

import app.binding2.EditOvertimeBinding
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.view.tools.note.EditOvertimeActivity

class OvertimeDialogCallback(private val activity: EditOvertimeActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Only the date part of the picked date-time entity is shown in the selector.
            1 -> (value as EaseDateTimeEntity).also {
                (activity.viewBinding as EditOvertimeBinding).dateSelect.setSelectText(it.date)
            }

            // Only results 1 and 2 show the saved toast and close the activity; null and other
            // values are ignored.
            0 -> (value as Int?).also {
                if (it == 1 || it == 2) {
                    ToastTools.showAndFinish(activity, R.string.toast_setting_saved)
                }
            }

            // The hours number is written into the input as its decimal string.
            2 -> (value as Int).also {
                (activity.viewBinding as EditOvertimeBinding).hoursInput.inputText = it.toString()
            }

            else -> (value as String).also {
                (activity.viewBinding as EditOvertimeBinding).noteInput.inputText = it
            }
        }
    }
}

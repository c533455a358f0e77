/*
 * Runs one of two actions for BodyMassIndexActivity, chosen by mode. Mode 0 shows a menu dialog of
 * the view model's items. Any other value reads height from the first input and weight from the
 * second, then starts MultiTypeTask on the CPU pool.
 */
package app.tools.dialog

import com.drameto.dialog.dialog.MenuDialog
import com.drameto.small.R
import com.drameto.small.view.tools.find.BodyMassIndexActivity
import com.drameto.small.viewmodel.BodyMassIndexViewModel
import com.drameto.small.viewmodel.MultiTypeTask
import com.drameto.tools.ThreadTools

class BodyMassIndexAction(
    private val activity: BodyMassIndexActivity,
    private val viewModel: BodyMassIndexViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                MenuDialog.Builder().setTitle(activity.getString(R.string.find_bim_3))
                    .setItemList(viewModel.menuItems)
                    .show(activity.supportFragmentManager)
            }

            else -> {
                // toIntOrNull gives null for empty, decimal or out-of-range text. For example
                // "175" and "70" start MultiTypeTask(viewModel, 175, 70, 0) with height first,
                // while "70.5" shows the toast instead.
                val weight =
                    activity.viewBinding.secondInputView.getInputText()?.toIntOrNull()
                val height =
                    activity.viewBinding.firstInputView.getInputText()?.toIntOrNull()
                if (height != null && weight != null) {
                    ThreadTools.executeToCpu(MultiTypeTask(viewModel, height, weight, 0))
                } else {
                    viewModel.showToast(R.string.toast_action_unavailable)
                }
            }
        }
    }
}

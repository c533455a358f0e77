/*
 * Runs one of three actions for FindDateActivity, picked by mode. Mode 1 opens a date picker
 * preset from dateLiveData, and mode 0 shows a menu of the view model's items. Any other value
 * opens a date picker preset from resultFlow. Both pickers fall back to today when their source
 * holds no value.
 */
package app.tools.dialog

import com.drameto.dialog.dialog.DateTimeDialog
import com.drameto.dialog.dialog.MenuDialog
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.small.R
import com.drameto.small.view.tools.find.FindDateActivity
import com.drameto.small.viewmodel.FindDateViewModel

class FindDateAction(
    private val activity: FindDateActivity,
    private val viewModel: FindDateViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            1 -> {
                // The two date pickers are shown under different fragment tags, so the fragment
                // manager keeps them apart.
                DateTimeDialog.Builder()
                    .setTitle(activity.getString(R.string.find_date_1))
                    .setSelDateTime(viewModel.dateLiveData.value ?: EaseDateTimeEntity.today)
                    .setModel(DateTimeType.PICKER_DATE)
                    .show(activity.supportFragmentManager, "start_time_dialog")
            }

            0 -> {
                MenuDialog.Builder().setTitle(activity.getString(R.string.find_date_4))
                    .setItemList(viewModel.menuItems)
                    .show(activity.supportFragmentManager)
            }

            else -> {
                DateTimeDialog.Builder()
                    .setTitle(activity.getString(R.string.find_date_2))
                    .setSelDateTime(viewModel.resultFlow.value ?: EaseDateTimeEntity.today)
                    .setModel(DateTimeType.PICKER_DATE)
                    .show(activity.supportFragmentManager, "start_end_dialog")
            }
        }
    }
}

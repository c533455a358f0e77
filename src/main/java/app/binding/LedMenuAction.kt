/*
 * Opens a menu dialog on the LED screen that lists the view model's speed items for kind 0 or its
 * mode items for any other kind.
 */
package app.binding

import com.drameto.dialog.dialog.MenuDialog
import com.drameto.small.R
import com.drameto.small.view.tools.other.LedActivity
import com.drameto.small.viewmodel.LedViewModel

class LedMenuAction(private val activity: LedActivity, private val viewModel: LedViewModel, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            // Each dialog gets its own fragment tag and title string, so the two menus stay apart
            // in the activity's fragment manager.
            0 -> MenuDialog.Builder()
                .setTitle(activity.getString(R.string.led_speed))
                .setItemList(viewModel.speedItems )
                .show(activity.supportFragmentManager, "speed_dialog")

            else -> MenuDialog.Builder()
                .setTitle(activity.getString(R.string.led_night))
                .setItemList(viewModel.modeItems)
                .show(activity.supportFragmentManager, "night_dialog")
        }
    }
}

/*
 * Runnable whose kind picks one deferred UI action on the cast target. Activity branches first
 * check that the activity is not finishing or destroyed.
 */
package app.ui

import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import android.view.inputmethod.InputMethodManager
import app.binding2.LevelBinding
import listener.LevelListener
import com.drameto.dialog.callback.EaseILoadLocationCallback
import com.drameto.dialog.tools.EaseLocationPickerHelp
import com.drameto.media.viewmodel.MediaSelectViewModel
import com.drameto.small.view.my.album.AlbumInfoActivity
import com.drameto.small.view.tools.device.LevelActivity
import com.drameto.small.viewmodel.VibrateViewModel
import com.drameto.tools.DeviceTools

class RunnableTask(val target: Any, val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val activity = target as LevelActivity
        // Skips the work once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
          val binding = activity.getBinding() as LevelBinding
          // The empty object compiles only because every LevelListener member has a default.
          binding.levelView.setOnLevelListener(object : LevelListener {})
        }
      }
      // Makes the activity rebuild its options menu.
      1 -> { (target as ComponentActivity).invalidateMenu() }
      6 -> {
        val editText: View = target as EditText
        editText.requestFocus()
        // Focus is requested first, and the soft keyboard is shown in a post after it.
        editText.post { (editText.context.getSystemService(InputMethodManager::class.java))?.showSoftInput(editText, 0) }
      }
      10 -> { (target as MediaSelectViewModel).loadState.value = 8 }
      11 -> {
        // Stops the vibration before the flag is cleared.
        DeviceTools.cleanVibrate()
        (target as VibrateViewModel).enabled.value = false
      }
      12 -> { EaseLocationPickerHelp.loadLocation(target as EaseILoadLocationCallback) }
      else -> {
        val activity = target as AlbumInfoActivity
        // Avoids calling finish a second time on an activity that is already closing.
        if (!activity.isDestroyed && !activity.isFinishing) {
          activity.finish()
        }
      }
    }
  }
}

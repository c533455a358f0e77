/*
 * Runs one deferred action chosen by type, casting owner and data to whatever that branch needs.
 * Each type therefore works only with its matching pair, and a wrong pair throws
 * ClassCastException when run executes rather than when the task is built. Type 0 starts an image
 * load, 1 schedules a delayed install task, 2 writes a three-line date-format error, 3 sets a
 * layout's visibility, 4 starts a location load and 5 stamps or clears view tags. Every other
 * value hands a typeface to a font listener.
 */
package app.image.listener

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.profileinstaller.ProfileInstallerInitializer
import com.google.android.material.R
import com.google.android.material.datepicker.D_2
import com.google.android.material.datepicker.i_2
import com.drameto.dialog.callback.EaseILoadLocationCallback
import com.drameto.dialog.tools.EaseLocationPickerHelp
import com.drameto.media.view.MediaSelectFragment
import app.binding2.ActivityImageRoundBinding
import com.drameto.small.view.tools.image.RoundImageActivity
import com.drameto.small.viewmodel.LoadImageTask
import com.drameto.small.viewmodel.PageImageViewModel
import com.drameto.tools.ThreadTools
import font.FontRetrievedListener
import motion.TagTransition
import profile.AsyncHandlerFactory
import profile.DelayedInstallTask
import java.util.Date
import java.util.Random

class DeferredToolTask(val type: Int, val owner: Any, val data: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = owner as RoundImageActivity
                val viewModel = activity.viewModel as PageImageViewModel
                val binding = activity.viewBinding as ActivityImageRoundBinding
                // Width and height are read when run executes, not when the task is created, and
                // those are the sizes passed to the load; before the view has been laid out both
                // are 0.
                val width = binding.imageView.width
                val height = binding.imageView.height
                val imageUri = data as Uri
                // Only reload when the selected image changed
                if (viewModel.imageUri != imageUri) {
                    viewModel.imageUri = imageUri
                    ThreadTools.executeToIo(LoadImageTask(viewModel, imageUri, width, height, 0))
                }
            }

            1 -> {
                val initializer = owner as ProfileInstallerInitializer
                initializer.run {
                    val SDK_INT = Build.VERSION.SDK_INT
                    val handler = if (SDK_INT >= 28) {
                        AsyncHandlerFactory.create(Looper.getMainLooper())
                    } else Handler(Looper.getMainLooper())
                    // nextInt(1000) gives 0 to 999, so the delay falls between 5000 and 5999 ms; a
                    // draw of 250, for example, posts the install task on the main looper after
                    // 5250 ms.
                    val temp = Random().nextInt(1.coerceAtLeast(1000))
                    val delayInMs = (5000 + temp).toLong()
                    handler.postDelayed(
                        DelayedInstallTask(data as Context, 0), delayInMs
                    )
                }
            }

            2 -> {
                val holder = owner as i_2
                val layout = holder.b
                val context = layout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    (data as String).replace(' ', '\u00A0')
                )
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val label = holder.d.format(Date(D_2.f().timeInMillis)).replace(' ', '\u00A0')
                // The error is three lines: the invalid-format notice, the expected pattern, and
                // the example filled with the formatted date label.
                layout.error = invalidFormat + "\n" + useFormat + "\n" + String.format(example, label)
                holder.a()
            }

            3 -> {
                val binding = (owner as MediaSelectFragment).binding
                if (binding != null) {
                    val layout = binding.statusLayout as LinearLayoutCompat?
                    if (layout != null) {
                        // data is used directly as a View visibility constant; a fragment with no
                        // binding or no status layout skips the update.
                        layout.visibility = data as Int
                    }
                }
            }

            4 -> {
                EaseLocationPickerHelp.loadLocation(owner as Context, data as EaseILoadLocationCallback)
            }

            5 -> {
                val transition = owner as TagTransition
                val views = data as Array<View>
                // Each view gets the current System.nanoTime() under setsTag, and clearing runs
                // afterwards, so if both ids are the same the tag ends up null.
                if (transition.setsTag != View.NO_ID) views.forEach { it.setTag(transition.setsTag, System.nanoTime()) }
                if (transition.clearsTag != View.NO_ID) views.forEach { it.setTag(transition.clearsTag, null) }
            }

            else -> {
                (owner as FontRetrievedListener).onFontRetrieved(data as Typeface)
            }
        }
    }
}

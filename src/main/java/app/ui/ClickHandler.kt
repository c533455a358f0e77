/*
 * Routes clicks from many screens through one OnClickListener. The kind chosen at construction
 * picks a branch, and target is cast to the type that branch needs, so a mismatched pair throws
 * ClassCastException on click. Most branches open an activity, show a dialog or request
 * permissions. The image branches only queue a task with ThreadTools.executeToIo once their
 * LiveData holds input. Any unmatched kind, such as 11 to 17 or anything above 20, falls to the
 * MusicInfoFragment play/pause toggle.
 */
package app.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.OnClickListener
import com.google.android.material.datepicker.MaterialDatePicker
import com.drameto.basis.R
import com.drameto.dialog.dialog.ColorPickerDialog
import com.drameto.dialog.dialog.InputDialog
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaType
import com.drameto.media.view.MediaSelectActivity
import com.drameto.media.view.MediaSelectFragment
import com.drameto.small.R as SmallR
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.entity.AudioState
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.view.my.album.MusicInfoFragment
import com.drameto.small.view.tools.device.IlluminationActivity
import com.drameto.small.view.tools.device.IlluminationDescActivity
import com.drameto.small.view.tools.device.WallpaperActivity
import com.drameto.small.view.tools.image.ImageInformationActivity
import com.drameto.small.view.tools.image.QuickResponseActivity
import com.drameto.small.view.tools.note.CardActivity
import com.drameto.small.view.tools.note.EditCardActivity
import com.drameto.small.view.tools.note.EditOvertimeActivity
import com.drameto.small.view.tools.note.OvertimeActivity
import com.drameto.small.viewmodel.AsyncLoadTask
import com.drameto.small.viewmodel.ImageFilterViewModel
import com.drameto.small.viewmodel.ImageUriViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.small.viewmodel.MultiTypeTask
import com.drameto.small.viewmodel.PageImageViewModel
import com.drameto.small.viewmodel.FileListViewModel
import com.drameto.tools.BaseTools
import com.drameto.tools.ThreadTools
import com.bumptech.glide.request.RequestOptions
import java.util.Objects
import media.ui.MediaAdapter

class ClickHandler(val target: Any, val kind: Int) : OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val activity = target as IlluminationActivity
        activity.startActivity(Intent(activity, IlluminationDescActivity::class.java))
      }
      // Passes the activity and 5006 to ViewFinder.openAlbum; kind 4 calls the same helper with
      // 1012.
      1 -> { app.navigation.ViewFinder.openAlbum(target as WallpaperActivity, 5006) }
      2 -> {
        val viewModel = target as ImageFilterViewModel
        // Nothing happens until a result exists and both the Uri and the RequestOptions are
        // non-null. The MultiTypeTask then runs on the IO executor, so the click returns at once.
        if (viewModel.resultLiveData.value != null) {
          val uri = viewModel.uriLiveData.value as Uri?
          val filter = viewModel.filterSource.value as RequestOptions?
          if (uri != null && filter != null) {
            ThreadTools.executeToIo(MultiTypeTask(viewModel, uri, filter, 5))
          }
        }
      }
      3 -> {
        val activity = target as ImageInformationActivity
        val desc = activity.getString(SmallR.string.permission_file_read_desc)
        // The config built from 1 and the permission text travels as the open_media_select_config
        // extra. It is launched through resultLauncher, so the outcome goes to that launcher's
        // callback.
        val config = MediaConfig.CREATOR.create(1, desc)
        val intent = Intent(activity, MediaSelectActivity::class.java)
        intent.putExtra("open_media_select_config", config)
        activity.resultLauncher.launch(intent)
      }
      4 -> { app.navigation.ViewFinder.openAlbum(target as QuickResponseActivity, 1012) }
      5 -> {
        val viewModel = target as ImageUriViewModel
        val bitmapLive = viewModel.resultBitmap
        // Only a non-null bitmap is handed, together with 15, to a MediaWorkTask on the IO
        // executor; otherwise the click does nothing.
        if (bitmapLive.value != null) {
          val bitmap = bitmapLive.value as Bitmap?
          if (bitmap != null) {
            ThreadTools.executeToIo(MediaWorkTask(viewModel, bitmap, 15))
          }
        }
      }
      6 -> {
        val viewModel = target as PageImageViewModel
        if (viewModel.bitmap != null) {
          // The task is queued with SHOW_DIALOG only when the view model already holds a bitmap.
          ThreadTools.executeToIo(AsyncLoadTask(viewModel, LoadingDialogState.SHOW_DIALOG))
        }
      }
      7 -> {
        val activity = target as CardActivity
        val intent = Intent(activity, EditCardActivity::class.java)
        // CARD_ID is sent as the Long -1L, so the receiver must read it with a Long getter.
        intent.putExtra("CARD_ID", -1L)
        activity.startActivity(intent)
      }
      8 -> {
        val activity = target as EditCardActivity
        // Shows a delete confirmation whose positive label uses the theme's error color; kind 9
        // builds the same dialog for EditOvertimeActivity.
        val info = EaseTextInfo(activity.getString(SmallR.string.btn_delete), R.color.md_theme_error)
        TipsDialog.Builder()
          .setTitle(activity.getString(SmallR.string.tips))
          .setMsg(activity.getString(SmallR.string.delete_record))
          .setPositive(info)
          .show(activity.supportFragmentManager)
      }
      9 -> {
        val activity = target as EditOvertimeActivity
        val info = EaseTextInfo(activity.getString(SmallR.string.btn_delete), R.color.md_theme_error)
        TipsDialog.Builder()
          .setTitle(activity.getString(SmallR.string.tips))
          .setMsg(activity.getString(SmallR.string.delete_record))
          .setPositive(info)
          .show(activity.supportFragmentManager)
      }
      10 -> {
        val activity = target as OvertimeActivity
        activity.startActivity(Intent(activity, EditOvertimeActivity::class.java))
      }
      18 -> {
        val fragment = (target as MediaAdapter).selectFragment
        // Without a select fragment, no permission is requested.
        if (fragment != null) {
          // Branches are tested from the newest API level down, so the first one that matches
          // wins.
          val sdkVersion = Build.VERSION.SDK_INT
          val launcher = fragment.permissionLauncher
          when {
            // From API 34, READ_MEDIA_VISUAL_USER_SELECTED is added so that partial access can be
            // granted. Types other than VIDEO or IMAGE ask for both media kinds.
            sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
              when ((fragment.viewModel.repository.config as MediaConfig).type) {
                MediaType.VIDEO -> {
                  launcher.launch(arrayOf(Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
                }
                MediaType.IMAGE -> {
                  launcher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
                }
                else -> {
                  launcher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
                }
              }
            }
            // On API 33 the request is narrowed; for example, type IMAGE asks only for
            // READ_MEDIA_IMAGES.
            sdkVersion >= Build.VERSION_CODES.TIRAMISU -> {
              when ((fragment.viewModel.repository.config as MediaConfig).type) {
                MediaType.VIDEO -> {
                  launcher.launch(arrayOf(Manifest.permission.READ_MEDIA_VIDEO))
                }
                MediaType.IMAGE -> {
                  launcher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
                }
                else -> {
                  launcher.launch(arrayOf(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO))
                }
              }
            }
            else -> {
              // Below API 33, READ_EXTERNAL_STORAGE covers every media type.
              launcher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
          }
        }
      }
      19 -> {
        // The local name shadows the property and holds the cast activity.
        @Suppress("NAME_SHADOWING") val target = target as SmallBaseActivity<*, *>
        target.onBackViewClick(v)
      }
      20 -> { (target as FileListViewModel).toggleSelectAll() }
      else -> {
        // Works as a toggle. PLAYING leads to a pause, and any other state, PAUSED included, calls
        // play().
        val viewModel = (target as MusicInfoFragment).viewModel
        val state = AudioState.PLAYING
        val player = viewModel.mediaHolder
        if (state == player.stateLive.value) {
          // Pending messages with what 101 are dropped, so none is delivered after the pause.
          player.handler.removeMessages(101)
          val stateLive = player.stateLive
          // Reached only with PLAYING, so these tests pass; pause() runs only if the MediaPlayer
          // reports isPlaying.
          if (AudioState.RELEASED != stateLive.value && AudioState.IDLE != stateLive.value) {
            if (state == stateLive.value) {
              val mediaPlayer = player.mediaPlayer
              if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
              }
            }
            // PAUSED is set even when the MediaPlayer was not playing, so observers see the
            // toggle.
            stateLive.value = AudioState.PAUSED
          } else {
            Objects.toString(stateLive.value)
          }
        } else {
          player.play()
        }
      }
    }
  }
}

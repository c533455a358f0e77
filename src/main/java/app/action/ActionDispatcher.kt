/*
 * Runs one fixed handler, chosen by kind at construction, each time it is called with a value. The
 * handler casts target and value to the types that kind expects, and then either updates a screen,
 * adapter or dialog, or computes a result. Kinds 22, 24, 25 and 26 return a Boolean or String. The
 * other handlers return Unit. If target or value has the wrong type for the kind, the cast throws
 * before any work is done. Kind 25 reuses the StringBuilder held by the CharacterViewModel, and
 * kind 26 writes the dirty flag of the ColorPickerViewModel.
 */
package app.action

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.dialog.tools.ToastTools
import com.drameto.media.entity.MediaInfo
import com.drameto.media.entity.MediaItem
import com.drameto.small.R
import com.drameto.small.base.BaseSmallFragment
import com.drameto.small.custom.CustomMarqueeView
import com.drameto.small.utils.BottomTextDialog
import com.drameto.small.view.my.MeResourcesActivity
import com.drameto.small.view.my.setting.ImageComposeSettingActivity
import com.drameto.small.view.my.setting.PermissionSettingActivity
import com.drameto.small.view.tools.SearchResultActivity
import com.drameto.small.view.tools.device.DeviceInfoActivity
import com.drameto.small.view.tools.device.IlluminationActivity
import com.drameto.small.view.tools.device.WallpaperActivity
import com.drameto.small.view.tools.find.ColorBlindnessActivity
import com.drameto.small.view.tools.image.ImageComposeActivity
import com.drameto.small.view.tools.image.ImageInformationActivity
import com.drameto.small.view.tools.image.PdfRendererActivity
import com.drameto.small.view.tools.image.QuickResponseActivity
import com.drameto.small.view.tools.note.CardActivity
import com.drameto.small.view.tools.note.EditCardActivity
import com.drameto.small.view.tools.note.OvertimeActivity
import com.drameto.small.view.tools.video.VideoCoverActivity
import com.drameto.small.viewmodel.ColorBlindnessViewModel
import com.drameto.small.viewmodel.ColorPickerViewModel
import com.drameto.small.viewmodel.CharacterViewModel
import com.drameto.small.viewmodel.ConfirmViewModel
import com.drameto.small.viewmodel.TopicButtonState
import com.drameto.small.entity.PageState
import com.drameto.tools.format
import com.drameto.tools.getString
import com.drameto.tools.isNotEmpty
import app.adapter.PdfPageAdapter
import recycler.ItemAdapter
import app.binding2.ActivityImageRoundBinding
import app.binding2.ConvertTextOrderBinding
import app.binding2.FindKeyBinding
import app.binding2.IndexBinding
import app.binding2.LevelBinding
import app.binding2.MarqueeBinding
import app.binding2.QuickResponseBinding
import app.binding2.SelectItemBinding
import app.entity.file.ConflateGifEntity

/**
 * Single-argument callback that runs the handler selected by [kind] against [target].
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The casts to generic List types can't be checked at runtime because of erasure, so a list
     * with the wrong element type passes here and fails later.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Kinds 0 to 27 but 23 have their own branches. Any other kind, including negatives, falls to the
        // last branch and treats target as MeResourcesActivity.
        when (kind) {
            0 -> {
                // Value must be a non-null Boolean, because a null fails the cast. True picks the
                // saved message and false picks the not-saved message, and both paths finish the
                // activity.
                ToastTools.showAndFinish(target as ImageComposeSettingActivity, if (value as Boolean) R.string.toast_setting_saved else R.string.toast_setting_not_saved)
            }
            1 -> {
                (target as PermissionSettingActivity).adapter.setItems(value as List<Nothing>?)
            }
            2 -> {
                (target as SearchResultActivity).mAdapter.setItems(value as List<Nothing>?)
            }
            3 -> {
                (target as DeviceInfoActivity).mDeviceInfoAdapter.notifyItemRangeChanged(0, value as Int)
            }
            4 -> {
                (target as IlluminationActivity).viewBinding.valueView.text = value as android.text.SpannableString?
            }
            5 -> {
                (target as LevelBinding).titleView.text = value as android.text.SpannableString?
            }
            6 -> {
                val bitmap = value as android.graphics.Bitmap?
                val act = target as WallpaperActivity
                val imageView = act.viewBinding.imageView
                // A null bitmap leaves the current image unchanged instead of clearing it.
                if (null != bitmap) Glide.with(act).load(bitmap).into(imageView)
            }
            7 -> {
                val msg = value as String?
                val act = target as ColorBlindnessActivity
                if (msg.isNotEmpty()) {
                    // The positive button is "got it" and the negative button is retest. The
                    // dialog is added under the tag ColorBlindnessActivity.
                    TipsDialog.Builder().setTitle(act.getString(R.string.color_blindness)).setMsg(msg!!).setPositive(EaseTextInfo(act.getString(R.string.btn_got_it))).setNegative(EaseTextInfo(act.getString(R.string.btn_retest))).show(act.supportFragmentManager, "ColorBlindnessActivity")
                }
            }
            8 -> {
                (target as ConvertTextOrderBinding).customResult.setResult(value as String?, true)
            }
            9 -> {
                (target as FindKeyBinding).customResult.run {
                    // The result text is shown, but its copy button is hidden for this kind.
                    resultView.text = value as SpannableStringBuilder?
                    copyView.visibility = View.GONE
                }
            }
            10 -> {
                val adapter = (target as ImageComposeActivity).mConflateGifAdapter
                val entity = value as ConflateGifEntity
                // Runs before the backing list changes, so the adapter is prepared ahead of the
                // insert.
                ItemAdapter.prepareInsert(adapter)
                // The insert is only signalled when add reports success. The new item sits at the
                // last index, so growing a list of 3 items notifies position 3.
                if (adapter.mutableItems.add(entity)) {
                    adapter.notifyItemInserted(adapter.items.size - 1)
                }
            }
            11 -> {
                val entity = value as MenuItemEntity
                (target as SelectItemBinding).selectView.setSelectText(entity.title)
            }
            12 -> {
                val list = value as java.util.ArrayList<Parcelable>
                val act = target as ImageInformationActivity
                // An empty list shows an error message through the view model, and no sheet opens.
                if (list.isEmpty()) {
                    (act.viewModel as ConfirmViewModel).showMessage(R.string.file_info_error)
                } else {
                    val manager = act.supportFragmentManager
                    val title = act.getString(R.string.file_info)
                    // Dismisses an earlier sheet under the same tag, so the new one replaces it
                    // rather than stacking on top.
                    manager.findFragmentByTag("bottom_text")?.run {
                        if (this is BottomTextDialog) this.dismiss()
                    }
                    BottomTextDialog().apply {
                        // The title and the parcelable list travel to the sheet as arguments under
                        // the keys title and msg.
                        arguments = Bundle().apply {
                            putString("title", title)
                            putParcelableArrayList("msg", list)
                        }
                    }.show(manager, "bottom_text")
                }
            }
            13 -> {
                (target as PdfRendererActivity).viewBinding.pager.adapter = PdfPageAdapter(target, value as Int)
            }
            14 -> {
                (target as QuickResponseBinding).imageView.setImageBitmap(value as android.graphics.Bitmap?)
            }
            15 -> {
                val result = value as String
                val act = target as QuickResponseActivity
                TipsDialog.Builder().setTitle(act.getString(R.string.qr_code_parse_success)).setMsg(result).setPositive(EaseTextInfo(act.getString(R.string.btn_copy))).show(act.supportFragmentManager)
            }
            16 -> {
                (target as ActivityImageRoundBinding).imageView.setImageBitmap(value as android.graphics.Bitmap?)
            }
            17 -> {
                (target as CardActivity).cardNoteAdapter.setItems(value as List<Nothing>?)
            }
            18 -> {
                val type = value as Int?
                if (type == 2 || type == 1) {
                    ToastTools.showAndFinish(target as EditCardActivity, R.string.toast_setting_saved)
                }
            }
            19 -> {
                (target as OvertimeActivity).overtimeAdapter.setItems(value as List<Nothing>?)
            }
            20 -> {
                (target as MarqueeBinding).marqueeView.setSpeedMode(value as CustomMarqueeView.SpeedMode)
            }
            21 -> {
                (target as VideoCoverActivity).mImagePageAdapter.notifyItemRangeInserted(0, value as Int)
            }
            22 -> {
                // Returns whether the MediaInfo in value has the same id as the MediaItem target.
                return (value as MediaInfo).id == (target as MediaItem).id
            }
            24 -> {
                // A null state, or any state other than RETEST and NEXT, throws
                // NoWhenBranchMatchedException.
                return when (value as TopicButtonState?) {
                    TopicButtonState.RETEST -> getString(R.string.btn_retest)
                    // The current topic index and the fixed total "10" fill the label, so
                    // topicIndex 3 fills the btn_next_topic text with "3" and "10".
                    TopicButtonState.NEXT -> format(R.string.btn_next_topic, (target as ColorBlindnessViewModel).topicIndex.toString(), "10")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            25 -> {
                val viewModel = target as CharacterViewModel
                // Clears the builder shared on the view model, so text from earlier calls does not
                // pile up.
                viewModel.builder.setLength(0)
                // Each title is wrapped in brackets and followed by a space, so titles A and B
                // give "[A] [B] " with a trailing space. An empty list gives "".
                for (entity in (value as List<MenuItemEntity>)) {
                    viewModel.builder.append("[").append(entity.title).append("]").append(" ")
                }
                return viewModel.builder.toString()
            }
            26 -> {
                // Splits a packed ARGB int into its channels. For example, 0x80FF0000 gives "A:128
                // R:255 G:0 B:0" and sets dirty to true, because only a fully opaque alpha of 255
                // leaves dirty false.
                return "A:${Color.alpha(value as Int)} R:${Color.red((value as Int))} G:${Color.green((value as Int))} B:${Color.blue((value as Int))}".also {
                    (target as ColorPickerViewModel).dirty = Color.alpha((value as Int)) != 255
                }
            }
            27 -> {
                val fragment = target as BaseSmallFragment<*, *>
                // A null value, or any state except NORMAL and Loading, shows the empty view and
                // hides loading. Either view may be absent, hence the safe calls.
                when (value as PageState?) {
                    PageState.NORMAL -> {
                        fragment.findEmptyView()?.visibility = View.GONE
                        fragment.findLoadingView()?.visibility = View.GONE
                    }
                    PageState.Loading -> {
                        fragment.findEmptyView()?.visibility = View.GONE
                        fragment.findLoadingView()?.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.findEmptyView()?.visibility = View.VISIBLE
                        fragment.findLoadingView()?.visibility = View.GONE
                    }
                }
            }
            else -> {
                (target as MeResourcesActivity).adapter.setItems(value as List<Nothing>?)
            }
        }
        // Every branch that doesn't return early ends here, so callers receive Unit from the
        // side-effect kinds.
        return Unit
    }
}

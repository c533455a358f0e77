/*
 * Runs one UI action chosen by an integer id, casting the untyped receiver and payload to the
 * activity, binding or view model that the branch expects; a wrong pairing fails at the cast with
 * an exception. Most branches read raw text from input fields and check it. Bad input shows
 * toast_action_unavailable. Good input either goes straight to a view model setter, opens a dialog
 * through the activity's supportFragmentManager, or is handed to a ThreadTools CPU or IO task that
 * publishes its own result later. Any id outside 0 to 25 falls into the album file branch. The
 * class is itself a `() -> Any?`, and every path returns Unit.
 */
package app.action

import android.content.Intent
import com.drameto.basis.R as BasisR
import com.drameto.dialog.dialog.ColorPickerDialog
import com.drameto.dialog.dialog.DateTimeDialog
import com.drameto.dialog.dialog.MenuDialog
import com.drameto.dialog.dialog.PermissionDialog
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.entity.PermissionEntity
import com.drameto.small.R
import com.drameto.small.view.IndexActivity
import com.drameto.small.view.my.album.AlbumInfoActivity
import com.drameto.small.view.my.setting.ImageComposeSettingActivity
import com.drameto.small.view.tools.SearchResultActivity
import com.drameto.small.view.tools.device.VibrateActivity
import com.drameto.small.view.tools.device.WallpaperActivity
import com.drameto.small.view.tools.find.ConvertDecimalActivity
import com.drameto.small.view.tools.find.CreateRandomActivity
import com.drameto.small.view.tools.image.ImageFiltersActivity
import com.drameto.small.view.tools.image.SolidColorActivity
import com.drameto.small.view.tools.note.EditOvertimeActivity
import com.drameto.small.view.tools.other.VolumeDetectionActivity
import com.drameto.small.view.tools.other.WoodenFishActivity
import com.drameto.small.viewmodel.CardDetailViewModel
import com.drameto.small.viewmodel.StartupViewModel
import com.drameto.small.viewmodel.WallpaperViewModel
import com.drameto.small.viewmodel.SaveOvertimeTask
import com.drameto.small.viewmodel.OvertimeRecordViewModel
import com.drameto.small.viewmodel.FileTask
import com.drameto.small.viewmodel.FileViewModel
import com.drameto.small.viewmodel.FindDateViewModel
import com.drameto.small.viewmodel.ImageComposeSettingViewModel
import com.drameto.small.viewmodel.ActionViewModel
import com.drameto.small.viewmodel.PictureCompressSettingViewModel
import com.drameto.small.viewmodel.PictureCutSettingViewModel
import com.drameto.small.viewmodel.ImageFilterViewModel
import com.drameto.small.viewmodel.WoodenFishViewModel
import com.drameto.small.viewmodel.ImageUriViewModel
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.small.viewmodel.MultiTypeTask
import com.drameto.small.viewmodel.DecimalModeViewModel
import com.drameto.small.viewmodel.LetterModeViewModel
import com.drameto.small.viewmodel.ConvertRmbViewModel
import com.drameto.small.viewmodel.TextBuilderViewModel
import com.drameto.small.viewmodel.ColorPickerViewModel
import com.drameto.small.viewmodel.ShuffleTextTask
import com.drameto.small.viewmodel.CharacterViewModel
import com.drameto.small.viewmodel.VibrateViewModel
import com.drameto.small.viewmodel.CardSaveTask
import com.drameto.tools.DeviceTools
import com.drameto.tools.FileTools
import com.drameto.tools.ThreadTools
import com.drameto.tools.format
import com.drameto.tools.isEmpty
import com.drameto.tools.isNotEmpty
import com.drameto.tools.setTextHighLight
import app.loading.PageViewModel
import app.binding2.QuickResponseBinding
import app.binding2.IndexBinding
import app.binding2.ImageComposeSettingBinding
import app.binding2.PictureCompressSettingBinding
import app.binding2.PictureCutSettingBinding
import app.binding2.VibrateBinding
import app.binding2.ConvertDecimalBinding
import app.binding2.ConvertLetterBinding
import app.binding2.ParamPage
import app.binding2.ConvertRMBState
import app.binding2.ConvertTextOrderBinding
import app.binding2.ActivityCreateColorImageBinding
import app.binding2.CreateRandomBinding
import app.binding2.EditCardBinding
import app.binding2.EditOvertimeBinding
import app.binding2.FindDateBinding
import app.binding2.FindKeyBinding
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Runs the UI action selected by [actionId]; [receiver] and [payload] are the
 * objects (activity, binding or view model) that the action works on.
 */
class UiActionRunner(val actionId: Int, val receiver: Any?, val payload: Any?) :
    () -> Any? {

    /**
     * The roles swap between branches: for some ids the receiver is the view model and the payload
     * the binding or activity, for others the reverse. A caller must match the exact casts of its
     * branch. The early returns inside the branches also return Unit, so callers can never tell
     * from the result whether the action ran.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                // The same activity binding is cast twice. The view model gets the raw strings,
                // which may be null, and does any parsing itself.
                val activity = payload as ImageComposeSettingActivity
                val left = (activity.binding as ImageComposeSettingBinding).leftInput.inputText
                val right = (activity.binding as ImageComposeSettingBinding).rightInput.inputText
                (receiver as ImageComposeSettingViewModel).setConfig(left, right)
            }
            1 -> {
                // The four strings go to setConfig in the order left, right, extra, compress, with
                // no parsing or checks here.
                val binding = payload as PictureCompressSettingBinding
                val left = binding.leftInput.inputText
                val right = binding.rightInput.inputText
                val extra = binding.extraInput.inputText
                val compress = binding.compressInput.inputText
                (receiver as PictureCompressSettingViewModel).setConfig(left, right, extra, compress)
            }
            2 -> {
                val binding = payload as PictureCutSettingBinding
                val left = binding.leftInput.inputText
                val right = binding.rightInput.inputText
                (receiver as PictureCutSettingViewModel).setConfig(left, right)
            }
            3 -> {
                // This only opens a single-choice menu of the view model's modes. Nothing in this
                // branch stores the pick.
                MenuDialog.Builder()
                    .setTitle((receiver as VibrateActivity).getString(R.string.vibrate_1))
                    .setItemList((payload as VibrateViewModel).modes)
                    .show(receiver.supportFragmentManager)
            }
            4 -> {
                val binding = receiver as VibrateBinding
                val leftDuration = binding.durationInput.inputText
                val right = binding.intervalInput.inputText
                val viewModel = payload as VibrateViewModel
                // Acts as a toggle. When enabled is true, the press stops vibration. When it is
                // false or null, the press tries to start one.
                if (viewModel.enabled.value == true) {
                    viewModel.enabled.value = false
                    DeviceTools.cleanVibrate()
                    // the stop of this run is no longer due: a new run keeps its own length
                    ThreadTools.mainHandler.removeCallbacks(viewModel.vibrateRunnable)
                } else {
                    // The duration is whole seconds. Empty, non-numeric, zero or negative input
                    // ends in the toast without starting anything, while "5" becomes 5 * 1000L =
                    // 5000 ms.
                    val duration = leftDuration?.toIntOrNull() ?: 0
                    if (duration > 0) {
                        // 101: continuous vibration, 102: intermittent vibration
                        val modeId = (viewModel.selectedMode.value ?: viewModel.modes[0]).id
                        if (101 == modeId) {
                            viewModel.enabled.value = true
                            DeviceTools.setVibrate(duration * 1000L)
                        } else if (102 == modeId) {
                            // A missing or non-numeric interval becomes the -1 sentinel. It
                            // returns before enabled is set and before the stop is posted.
                            val interval = right?.toIntOrNull() ?: -1
                            if (interval == -1) {
                                viewModel.showToast(R.string.toast_action_unavailable)
                                return Unit
                            }
                            viewModel.enabled.value = true
                            // Interval seconds become milliseconds through Long multiplication,
                            // for example 2 gives 2000.
                            DeviceTools.setIntermittentVibrate(interval * 1000L)
                        }
                        // The stop is posted on the main handler after the total duration. It is
                        // posted whenever the duration is positive and the interval check passed,
                        // whatever the mode id. The removeCallbacks in the stop path keeps an
                        // early stop from leaving this callback pending.
                        ThreadTools.mainHandler.postDelayed(viewModel.vibrateRunnable, duration * 1000L)
                    } else {
                        viewModel.showToast(R.string.toast_action_unavailable)
                    }
                }
            }
            5 -> {
                // loadWallpaper runs in this call only when PermissionDialog's show returns null.
                // Any non-null result leaves the wallpaper unloaded here.
                val activity = receiver as WallpaperActivity
                val positive = EaseTextInfo(
                    activity.getString(R.string.permission_positive),
                    BasisR.color.md_theme_primary
                )
                val entity = PermissionEntity(
                    activity.getString(R.string.permission_file_write_title),
                    "android.permission.READ_EXTERNAL_STORAGE",
                    activity.getString(R.string.permission_desc_wallpaper)
                )
                // The permission entity names READ_EXTERNAL_STORAGE, with the wallpaper
                // description text as the explanation.
                if (PermissionDialog.Builder().addPermission(entity).setPositive(positive)
                        .show(activity.supportFragmentManager) == null) {
                    (payload as WallpaperViewModel).loadWallpaper(activity)
                }
            }
            6 -> {
                // Opens the radix mode menu. The chosen mode is read later from selectedMode by id
                // 7.
                MenuDialog.Builder()
                    .setTitle((receiver as ConvertDecimalActivity).getString(R.string.convert_decimal_2))
                    .setItemList((payload as DecimalModeViewModel).modes)
                    .show(receiver.supportFragmentManager)
            }
            7 -> {
                // BigInteger parses a signed decimal string, so "255" gives "11111111" for 1001,
                // "377" for 1002 and "ff" for 1003. Non-numeric text throws NumberFormatException,
                // which is caught and shown as the toast.
                val input = (payload as ConvertDecimalBinding).numberInput.inputText
                val viewModel = receiver as DecimalModeViewModel
                val selectedMode = viewModel.selectedMode
                if (selectedMode.value != null && !isEmpty(input)) {
                    val type = selectedMode.value?.id
                    val functionValue = viewModel.resultData
                    try {
                        // A mode id other than the three listed leaves resultData unchanged and
                        // shows no toast.
                        when (type) {
                            1001 -> functionValue.value = BigInteger(input!!).toString(2)
                            1002 -> functionValue.value = BigInteger(input!!).toString(8)
                            1003 -> functionValue.value = BigInteger(input!!).toString(16)
                        }
                    } catch (e: NumberFormatException) {
                        viewModel.showToast(R.string.toast_action_unavailable)
                    }
                } else {
                    viewModel.showToast(R.string.toast_action_unavailable)
                }
            }
            8 -> {
                val input = (payload as ConvertLetterBinding).textInput.inputText
                val viewModel = receiver as LetterModeViewModel
                // Letter, amount and text-order conversions (ids 8 to 10) hand the possibly null
                // input to a CPU-thread MediaWorkTask, each with its own integer code. The result
                // is set by the task, not here.
                ThreadTools.executeToCpu(MediaWorkTask(viewModel, input, 3))
            }
            9 -> {
                val input = (payload as ConvertRMBState).amountInput.inputText
                val viewModel = receiver as ConvertRmbViewModel
                ThreadTools.executeToCpu(MediaWorkTask(viewModel, input, 4))
            }
            10 -> {
                val input = (payload as ConvertTextOrderBinding).textInput.inputText
                val viewModel = receiver as TextBuilderViewModel
                ThreadTools.executeToCpu(MediaWorkTask(viewModel, input, 5))
            }
            11 -> {
                // setSingle(false) lets the menu accept several items at once.
                MenuDialog.Builder()
                    .setTitle((receiver as CreateRandomActivity).getString(R.string.create_random_3))
                    .setItemList((payload as CharacterViewModel).modes).setSingle(false)
                    .show(receiver.supportFragmentManager)
            }
            12 -> {
                val binding = payload as CreateRandomBinding
                val left = binding.maxInput.inputText
                val right = binding.amountInput.inputText
                val viewModel = receiver as CharacterViewModel
                // Missing or non-numeric max and amount become -1. Together with an empty or null
                // resultLiveData text, each leads to the toast instead of the shuffle task.
                val max = left?.toIntOrNull() ?: -1
                val amount = right?.toIntOrNull() ?: -1
                val value = viewModel.resultLiveData.value
                if (value.isNullOrEmpty() || max == -1 || amount == -1) {
                    viewModel.showToast(R.string.toast_action_unavailable)
                } else {
                    ThreadTools.executeToCpu(ShuffleTextTask(viewModel, max, amount))
                }
            }
            13 -> {
                // This is null when the field is empty or non-numeric. Only mode 102 reads it.
                val inputDays = (payload as FindDateBinding).daysInput.inputText?.toIntOrNull()
                val viewModel = receiver as FindDateViewModel
                // When no date has been chosen, the calculation starts from today.
                val dateTime = viewModel.dateLiveData.value ?: EaseDateTimeEntity.today
                // 101: days between two dates, 102: date plus the given number of days
                val type = viewModel.selectedMode.value?.id ?: 101
                // Both modes publish a highlighted string through clickLiveData. Any mode id other
                // than 101 or 102 publishes nothing.
                val liveData = viewModel.clickLiveData
                if (type == 101) {
                    val startDateTime = viewModel.resultLiveData.value
                    // This mode needs resultLiveData as the end date. Without it, the toast is
                    // shown instead.
                    if (startDateTime == null) {
                        viewModel.showToast(R.string.toast_action_unavailable)
                    } else {
                        // set() leaves the current milliseconds in the Calendar, but dividing by
                        // 1000 drops them, so start is whole seconds at midnight. The month is
                        // reduced by one because Calendar months count from zero.
                        val start = Calendar.getInstance(Locale.CHINA).apply {
                            set(dateTime.year, dateTime.month - 1, dateTime.day, 0, 0, 0)
                        }.time.time / 1000
                        val end = Calendar.getInstance(Locale.CHINA).apply {
                            set(startDateTime.year, startDateTime.month - 1, startDateTime.day, 23, 59, 59)
                        }.time.time / 1000
                        // The start date is later than the end date, so no positive day count
                        // exists.
                        if (start > end) {
                            viewModel.showToast(R.string.toast_action_unavailable)
                        } else {
                            // Start is 00:00:00 of the start date and end is 23:59:59 of the end date,
                            // so the division floors. The same day gives 86399 / 86400 = 0, and
                            // the next day gives 172799 / 86400 = 1.
                            val value = ((end - start) / (24 * 60 * 60)).toInt()
                            // The day count text is both embedded in the result and highlighted
                            // inside it in the error colour.
                            val center = format(R.string.find_date_result_1, value.toString())
                            val result =
                                format(R.string.find_date_result_2, dateTime.date, startDateTime.date, center)
                            liveData.value = setTextHighLight(center, result, BasisR.color.md_theme_error)
                        }
                    }
                } else if (type == 102) {
                    if (inputDays == null) {
                        viewModel.showToast(R.string.toast_action_unavailable)
                    } else {
                        // Starts from midnight of the chosen date in whole seconds, the same way
                        // as mode 101.
                        val start = Calendar.getInstance(Locale.CHINA).apply {
                            set(dateTime.year, dateTime.month - 1, dateTime.day, 0, 0, 0)
                        }.time.time / 1000
                        // Seconds are counted in Long, so a large day count does not wrap. For
                        // example, 10 days adds 864000 s, and a negative count moves backwards.
                        val end = start + inputDays * 24L * 60 * 60
                        // Date takes milliseconds, so the seconds are multiplied back by 1000
                        // before formatting with a Chinese-locale SimpleDateFormat.
                        val value = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date(end * 1000))
                        val result =
                            format(R.string.find_date_result_3, dateTime.date, inputDays.toString(), value)
                        liveData.value = setTextHighLight(value, result, BasisR.color.md_theme_error)
                    }
                }
            }
            14 -> {
                // The folder and the filter are both required. Either one empty stops the search
                // with the toast.
                val binding = receiver as FindKeyBinding
                val folder = binding.folderInput.inputText
                val filter = binding.filterInput.inputText
                // The ActionViewModel is held as PageViewModel, the type used for showToast and
                // for the task.
                val viewModel: PageViewModel = payload as ActionViewModel
                if (isEmpty(folder) || isEmpty(filter)) {
                    viewModel.showToast(R.string.toast_action_unavailable)
                } else {
                    ThreadTools.executeToCpu(MultiTypeTask(viewModel, folder, filter, 4))
                }
            }
            15 -> {
                MenuDialog.Builder()
                    .setTitle((receiver as ImageFiltersActivity).getString(R.string.image_filter_hint_1))
                    .setItemList((payload as ImageFilterViewModel).filterItems)
                    .show(receiver.supportFragmentManager)
            }
            16 -> {
                // The content may be null or empty. Any check happens inside the CPU task with
                // code 16.
                val input = (payload as QuickResponseBinding).contentInput.inputText
                val viewModel = receiver as ImageUriViewModel
                ThreadTools.executeToCpu(MediaWorkTask(viewModel, input, 16))
            }
            17 -> {
                // The dialog starts on the colour already chosen, or on the fixed default when
                // none is stored.
                val selectedColor = (receiver as ColorPickerViewModel).selectedMode.value
                ColorPickerDialog.Builder()
                    .setDefaultSelectColor(selectedColor ?: -0x1000000)
                    .show((payload as SolidColorActivity).supportFragmentManager)
            }
            18 -> {
                // Both strings go unchecked to a CPU-thread MultiTypeTask with code 1.
                val binding = payload as ActivityCreateColorImageBinding
                val left = binding.leftInput.inputText
                val right = binding.rightInput.inputText
                val viewModel = receiver as ColorPickerViewModel
                ThreadTools.executeToCpu(MultiTypeTask(viewModel, left, right, 1))
            }
            19 -> {
                val binding = payload as EditCardBinding
                val theme = binding.themeInput.inputText
                // A null description becomes "", so the isEmpty check below treats a missing field
                // and an empty one alike. Content may stay empty.
                val desc = binding.descInput.inputText ?: ""
                val content = binding.contentInput.inputText ?: ""
                val detailViewModel = receiver as CardDetailViewModel
                // The theme is checked before the description, each with its own message.
                // CardSaveTask takes theme, content, desc, which is not the order the fields were
                // read in.
                when {
                    isEmpty(theme) -> detailViewModel.showToast(R.string.note_card_create_1)
                    isEmpty(desc) -> detailViewModel.showToast(R.string.note_card_create_2)
                    else -> ThreadTools.executeToIo(CardSaveTask(detailViewModel, theme, content, desc))
                }
            }
            20 -> {
                // The date-only picker starts on the stored date, or on today when none is set.
                DateTimeDialog.Builder()
                    .setSelDateTime((receiver as OvertimeRecordViewModel).dateTimeLiveData.value
                        ?: EaseDateTimeEntity.today)
                    .setModel(DateTimeType.PICKER_DATE)
                    .show((payload as EditOvertimeActivity).supportFragmentManager)
            }
            21 -> {
                val binding = payload as EditOvertimeBinding
                val inputDuration = binding.durationInput.inputText
                val inputDesc = binding.descInput.inputText
                val overtimeRecordViewModel = receiver as OvertimeRecordViewModel
                val dateTime = overtimeRecordViewModel.dateTimeLiveData.value
                // The -1 sentinel marks a missing or non-numeric duration. The save needs both a
                // picked date and a parsed duration, and runs on an IO thread.
                val duration = inputDuration?.toIntOrNull() ?: -1
                val desc = inputDesc ?: ""
                if (dateTime == null || duration == -1) {
                    overtimeRecordViewModel.showToast(R.string.toast_action_unavailable)
                    return Unit
                }
                ThreadTools.executeToIo(SaveOvertimeTask(overtimeRecordViewModel, dateTime, duration, desc))
            }
            22 -> {
                // Acts as a toggle on loadingFlag. When it is true, the flag is cleared and 202 is
                // queued. Otherwise the audio-record permission dialog is shown.
                val startupViewModel = receiver as StartupViewModel
                if (startupViewModel.loadingFlag.value == true) {
                    startupViewModel.loadingFlag.value = false
                    startupViewModel.repository.queue.add(202)
                } else {
                    val activity = payload as VolumeDetectionActivity
                    val positive = EaseTextInfo(
                        activity.getString(R.string.permission_positive),
                        BasisR.color.md_theme_primary
                    )
                    val entity = PermissionEntity(
                        activity.getString(R.string.permission_audio_record_title),
                        "android.permission.RECORD_AUDIO",
                        activity.getString(R.string.permission_audio_record_desc)
                    )
                    // Only a null return from show sets the flag and queues 200. This goes through
                    // the activity's own viewModel, not through receiver.
                    if (PermissionDialog.Builder().addPermission(entity).setPositive(positive)
                            .show(activity.supportFragmentManager) == null) {
                        (activity.viewModel as StartupViewModel).loadingFlag.value = true
                        (activity.viewModel as StartupViewModel).repository.queue.add(200)
                    }
                }
            }
            23 -> {
                val binding = payload as ParamPage
                // The two raw strings go to submit with no parsing here.
                val left = binding.leftInput.inputText
                val right = binding.rightInput.inputText
                (receiver as WoodenFishViewModel).submit(left, right)
            }
            24 -> {
                MenuDialog.Builder()
                    .setTitle((receiver as WoodenFishActivity).getString(R.string.wooden_fish_input_effects))
                    .setItemList((payload as WoodenFishViewModel).effectItems)
                    .show(receiver.supportFragmentManager)
            }
            25 -> {
                // Trimming means a blank or whitespace-only query never opens the search page. The
                // keyword is passed under the "search_key" extra.
                val keyword = (receiver as IndexBinding).etSearch.text.toString().trim()
                if (isNotEmpty(keyword)) {
                    val ctx = payload as IndexActivity
                    ctx.startActivity(Intent(ctx, SearchResultActivity::class.java).putExtra("search_key", keyword))
                }
            }
            else -> {
                // Every id not matched above, including negative ones, lands here. The fragment
                // title is used as a file path, and it is checked for existence before the IO
                // FileTask with code 1 starts.
                val path = (payload as AlbumInfoActivity).fileDisplayFragment.getTitle()
                val viewModel = receiver as FileViewModel
                if (!FileTools.isExists(path)) {
                    viewModel.showToast(R.string.file_not_found)
                } else {
                    ThreadTools.executeToIo(FileTask(viewModel, path, 1))
                }
            }
        }
        // Every branch that does not return early reaches this line.
        return Unit
    }
}

/*
 * Runs one of nine loading jobs chosen by taskType and hands the result to the page view model
 * that created the task. runInBackground builds the data: file listings, Room rows, device
 * details, feedback JSON from assets, a GIF, cached tool folders, permission texts or a rounded
 * image. onSuccess casts that result back and pushes it into the view model's LiveData and page
 * state. Both whens branch on the same taskType, and each branch downcasts viewModel8 to one
 * concrete view model, so a task must be built with the view model its type expects or the cast
 * throws ClassCastException. onTaskError also sets the Empty page for the card list.
 */
package com.drameto.small.viewmodel

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.card.dao.Card
import app.entity.file.AlbumListEntity
import app.entity.file.DeviceInfoEntity
import app.entity.file.FileFolderEntity
import app.entity.file.ImageFile
import app.entity.file.MusicFile
import app.entity.file.PermissionSettingEntity
import app.entity.file.VideoFile
import app.loading.PageViewModel
import app.loading.ViewModelTask
import com.blankj.utilcode.util.PathUtils
import com.drameto.small.MyApplication
import com.drameto.small.R
import com.drameto.small.entity.FeedbackItemListEntity
import com.drameto.small.entity.FeedbackListEntity
import com.drameto.small.entity.FileType
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.entity.PageState
import com.drameto.small.entity.db.Collect
import com.drameto.small.utils.ToolHolder
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.utils.getCacheDirPath
import com.drameto.small.utils.saveImageToCache
import com.drameto.tools.DateTimeTools
import com.drameto.tools.DeviceTools
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import com.drameto.tools.ImageTools
import com.drameto.tools.getString
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import org.json.JSONArray

class AsyncLoadTask : ViewModelTask {
    /**
     * Selects the branch in runInBackground, onSuccess and onTaskError; 0 to 7 each have their own
     * branch, and any other value, such as the 8 set by the image constructor, falls to else.
     */
    private val taskType: Int
    /**
     * Typed only as PageViewModel; every branch downcasts it, so its runtime class must match the
     * taskType it was created with.
     */
    private val viewModel8: PageViewModel

    /**
     * General constructor: the caller picks taskType and must pass the view model subclass that
     * branch casts to.
     */
    constructor(viewModel8: PageViewModel, taskType: Int) : super(viewModel8) {
        this.taskType = taskType
        this.viewModel8 = viewModel8
    }

    // Rounded image task, shown with the given loading dialog
    constructor(viewModel8: PageImageViewModel, state: LoadingDialogState) : super(viewModel8, state) {
        // No numbered branch matches 8, so both whens send this task to their else branches, which
        // cast to PageImageViewModel.
        this.taskType = 8
        this.viewModel8 = viewModel8
    }

    override fun runInBackground(): Any? {
        return when (taskType) {
            0 -> {
                val model = viewModel8 as FileListViewModel
                // Null entries in the returned list are dropped by filterNotNull below, so they
                // never reach the adapter data.
                val files = FileTools.getFileList(File(model.path), false)
                val data = arrayListOf<AlbumListEntity>()
                files.filterNotNull().forEach {
                    // The type comes from the tool registered under model.index, not from each
                    // file, so every file in the folder gets the same FileType; a tool that is not
                    // an image, video or music tool yields PICTURE.
                    val type = when (ToolRegistry2.getToolById(model.index)) {
                        is ImageFile -> FileType.PICTURE
                        is VideoFile -> FileType.VIDEO
                        is MusicFile -> FileType.MUSIC
                        else -> FileType.PICTURE
                    }
                    // fileTime is the dateTime of the entity DateTimeTools builds from the file's
                    // lastModified value.
                    data.add(
                        AlbumListEntity(
                            fileType = type,
                            fileName = it.name,
                            filePath = it.absolutePath,
                            fileTime = DateTimeTools.toDateEntity(it.lastModified()).dateTime,
                            file = it
                        )
                    )
                }
                data
            }

            1 -> {
                // Reads all rows of the card_record table
                val cardDao = ToolHolder.appDatabase.createCardDao()
                // Zero bind arguments; the query object comes from Room's pool and is released in
                // finally together with the cursor, so it returns to the pool even when reading
                // throws.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM card_record", 0)
                val database = cardDao.db
                // Room's guard for blocking queries: it throws if called inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction()
                val cursor = database.query(query)
                try {
                    // Indexes are looked up by column name once, so the table's column order does
                    // not matter; a missing column throws IllegalArgumentException before any row
                    // is read.
                    val titleIndex = getColumnIndexOrThrow(cursor, "card_title")
                    val descriptionIndex = getColumnIndexOrThrow(cursor, "card_description")
                    val numberIndex = getColumnIndexOrThrow(cursor, "card_number")
                    val createTimeIndex = getColumnIndexOrThrow(cursor, "create_time")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    // Presized to the row count; an empty table yields an empty list, which
                    // onSuccess turns into the Empty page.
                    val data = ArrayList<Card>(cursor.count)
                    while (cursor.moveToNext()) {
                        val card = Card(
                            cursor.getString(titleIndex),
                            cursor.getString(descriptionIndex),
                            cursor.getString(numberIndex),
                            cursor.getLong(createTimeIndex)
                        )
                        // Card's constructor takes no id, so the row id is set after construction.
                        card.id = cursor.getLong(idIndex)
                        data.add(card)
                    }
                    // The list is the value of the try expression; finally still closes the cursor
                    // before it is returned.
                    data
                } finally {
                    cursor.close()
                    query.release()
                }
            }

            2 -> {
                // Reads all rows of the collect table
                val appDao = ToolHolder.appDatabase.createAppDao()
                val query = RoomSQLiteQuery.acquire("SELECT * FROM collect", 0)
                val database = appDao.db
                database.assertNotSuspendingTransaction()
                val cursor = database.query(query)
                // Declared before try so it stays usable after the cursor is closed; any exception
                // inside try leaves the branch, so it is always assigned when the loop below runs.
                val data: ArrayList<Collect>
                try {
                    val toolIdIndex = getColumnIndexOrThrow(cursor, "tool_id")
                    val toolNameIndex = getColumnIndexOrThrow(cursor, "tool_name")
                    val toolSubNameIndex = getColumnIndexOrThrow(cursor, "tool_sub_name")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    data = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val collect = Collect(
                            cursor.getInt(toolIdIndex),
                            cursor.getString(toolNameIndex),
                            cursor.getString(toolSubNameIndex)
                        )
                        collect.id = cursor.getLong(idIndex)
                        data.add(collect)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                // Stored names are replaced by the current title and subtitle of the registered
                // tool with the same id; rows whose tool id is not found keep the names read from
                // the table.
                for (item in data) {
                    val tool = ToolRegistry.findTool(item.toolId)
                    tool?.let {
                        item.toolName = it.title
                        item.toolSubName = it.subTitle
                    }
                }
                data
            }

            3 -> {
                val data = arrayListOf<DeviceInfoEntity>()
                // Every labelled row uses type 1003 with a string resource and a value, while the
                // 1001 and 1002 entries carry only a type; the order of the add calls is the order
                // of the list.
                val type = 1003
                data.add(DeviceInfoEntity(type, R.string.device_brand, Build.BRAND))
                data.add(DeviceInfoEntity(1001))
                data.add(DeviceInfoEntity(type, R.string.device_manufacturer, Build.MANUFACTURER))
                data.add(DeviceInfoEntity(1001))
                data.add(DeviceInfoEntity(type, R.string.device_model, Build.MODEL))
                data.add(DeviceInfoEntity(1001))
                // Formatted as width * height, for example 1080 * 2400 when DeviceTools reports
                // those sizes.
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.screen_resolution,
                        DeviceTools.getScreenWidth()
                            .toString() + " * " + DeviceTools.getScreenHeight()
                    )
                )
                data.add(DeviceInfoEntity(1001))
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.screen_density,
                        DeviceTools.getScreenDensity().toString()
                    )
                )
                data.add(DeviceInfoEntity(1002))

                data.add(DeviceInfoEntity(type, R.string.device_board, Build.BOARD))
                data.add(DeviceInfoEntity(1001))
                // Only the first ABI is shown; Build.SUPPORTED_ABIS lists the device's ABIs in
                // order of preference.
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.cpu_architecture,
                        Build.SUPPORTED_ABIS[0]
                    )
                )
                data.add(DeviceInfoEntity(1002))
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.android_sdk,
                        Build.VERSION.SDK_INT.toString()
                    )
                )
                data.add(DeviceInfoEntity(1001))
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.android_version,
                        Build.VERSION.RELEASE
                    )
                )
                data.add(DeviceInfoEntity(1001))
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.os_version,
                        DeviceTools.getSystemVersion()
                    )
                )
                data.add(DeviceInfoEntity(1002))

                val pm = EaseToolHelp.context.packageManager
                // The feature check returns a plain boolean, which is turned into a localized
                // support or not-supported text.
                val isNFCSupported = pm.hasSystemFeature(PackageManager.FEATURE_NFC)
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.nfc_support,
                        if (isNFCSupported)
                            getString(R.string.support)
                        else
                            getString(R.string.not_supported)
                    )
                )
                data.add(DeviceInfoEntity(1001))
                // Host card emulation is a separate system feature and is checked on its own, not
                // derived from the NFC result.
                val isHCESupported = pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.hce_support,
                        if (isHCESupported)
                            getString(R.string.support)
                        else
                            getString(R.string.not_supported)
                    )
                )
                data.add(DeviceInfoEntity(1001))
                val isDevelopment = DeviceTools.isDevelopmentSettingsEnabled()
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.developer_mode,
                        if (isDevelopment) getString(R.string.yes) else getString(R.string.no)
                    )
                )
                data.add(DeviceInfoEntity(1001))
                val isRoot = DeviceTools.isDeviceRooted()
                data.add(
                    DeviceInfoEntity(
                        type,
                        R.string.root_status,
                        if (isRoot) getString(R.string.yes) else getString(R.string.no)
                    )
                )
                data
            }

            4 -> {
                // Only the language code is compared, so any Chinese locale, such as zh-CN or
                // zh-TW, reads feedback_zh.json and every other language reads feedback_en.json.
                val locale = Locale.getDefault().language
                BufferedReader(
                    if (locale == "zh")
                        InputStreamReader(
                            EaseToolHelp.context.assets.open("feedback_zh.json")
                        )
                    else
                        InputStreamReader(
                            EaseToolHelp.context.assets.open("feedback_en.json")
                        )
                )
                    .use {
                        val categories = arrayListOf<FeedbackListEntity>()
                        // The whole asset is read into one string and parsed as a JSON array of
                        // categories; use closes the reader even if parsing throws.
                        val content = it.readText()
                        val jsonArray1 = JSONArray(content)
                        for (i in 0 until jsonArray1.length()) {
                            val jsonObject = jsonArray1.optJSONObject(i)
                            // A category without an issue array is still added, with an empty item
                            // list.
                            val jsonArray2 = jsonObject.optJSONArray("issue")
                            val item = arrayListOf<FeedbackItemListEntity>()
                            if (jsonArray2 != null)
                                for (j in 0 until jsonArray2.length()) {
                                    val jsonObject2 = jsonArray2.optJSONObject(j)
                                    // optString does not throw on a missing key, so an incomplete
                                    // issue object still produces an item.
                                    val issueKey = jsonObject2.optString("issue_key")
                                    val issueValue = jsonObject2.optString("issue_value")
                                    item.add(
                                        FeedbackItemListEntity(
                                            issueKey,
                                            issueValue,
                                        )
                                    )
                                }
                            categories.add(
                                FeedbackListEntity(
                                    title = jsonObject.optString("title"),
                                    item
                                )
                            )
                        }
                        categories
                    }
            }

            5 -> {
                // Tool 1008 supplies the target image folder; the as cast throws if the registry
                // returns anything else, including null.
                val saveTool = ToolRegistry2.getToolById(1008) as ImageFile
                val path = PathUtils.join(saveTool.getImageFolderPath(), ImageTools.getImageName(".GIF"))

                // The calls must run in order: start opens the output at path, addFrame runs once
                // per image, and finish completes the file.
                val encoder = AnimatedGifEncoder()
                val model = viewModel8 as ImageComposeViewModel
                // Set once before any frame is added, so every frame uses the same delay.
                encoder.setDelay(model.delay)
                encoder.start(path)
                model.images.forEach {
                    // Frames follow the order of model.images, and each file is decoded to a full
                    // bitmap, one at a time.
                    encoder.addFrame(BitmapFactory.decodeFile(it.file.absolutePath))
                }
                encoder.finish()

                // onSuccess only checks that this path is a String and then shows a toast.
                path
            }

            6 -> {
                val data = arrayListOf<FileFolderEntity>()
                // The pictures, music and movies cache folders are scanned the same way, and the
                // rows keep that folder order; each subfolder whose name maps to a registered tool
                // becomes one row.
                val files1 = FileTools.getFileList(File(getCacheDirPath(Environment.DIRECTORY_PICTURES)))
                files1.filterNotNull().forEach { file ->
                    val id = ToolRegistry2.findIdByName(file.name)
                    // Entries whose name has no tool id, or whose id has no registered tool, are
                    // skipped.
                    if (id != null) {
                        val tool = ToolRegistry2.getToolById(id)
                        if (tool != null) {
                            // size is the number of entries in that subfolder as text, for example
                            // "3" for three entries.
                            data.add(
                                FileFolderEntity(
                                    toolId = id,
                                    fileName = tool.name,
                                    fileNameDesc = tool.desc,
                                    fileTime = DateTimeTools.toDateEntity(FileTools.getFileLastModified(file)).dateTime,
                                    size = FileTools.getFileList(file).size.toString()
                                )
                            )
                        }
                    }
                }
                val files2 = FileTools.getFileList(File(getCacheDirPath(Environment.DIRECTORY_MUSIC)))
                files2.filterNotNull().forEach { file ->
                    val id = ToolRegistry2.findIdByName(file.name)
                    if (id != null) {
                        val tool = ToolRegistry2.getToolById(id)
                        if (tool != null) {
                            data.add(
                                FileFolderEntity(
                                    toolId = id,
                                    fileName = tool.name,
                                    fileNameDesc = tool.desc,
                                    fileTime = DateTimeTools.toDateEntity(FileTools.getFileLastModified(file)).dateTime,
                                    size = FileTools.getFileList(file).size.toString()
                                )
                            )
                        }
                    }
                }
                val files3 = FileTools.getFileList(File(getCacheDirPath(Environment.DIRECTORY_MOVIES)))
                files3.filterNotNull().forEach { file ->
                    val id = ToolRegistry2.findIdByName(file.name)
                    if (id != null) {
                        val tool = ToolRegistry2.getToolById(id)
                        if (tool != null) {
                            data.add(
                                FileFolderEntity(
                                    toolId = id,
                                    fileName = tool.name,
                                    fileNameDesc = tool.desc,
                                    fileTime = DateTimeTools.toDateEntity(FileTools.getFileLastModified(file)).dateTime,
                                    size = FileTools.getFileList(file).size.toString()
                                )
                            )
                        }
                    }
                }
                data
            }

            7 -> {
                val desc = MyApplication.instance.resources.getStringArray(R.array.permission_setting_desc)
                val data = arrayListOf<PermissionSettingEntity>()
                for (item in desc) {
                    // Each string-array entry must hold a title and a description separated by
                    // '|'; text after a second '|' is dropped, and an entry without '|' makes
                    // names[1] throw IndexOutOfBoundsException.
                    val names = item.split("|")
                    data.add(PermissionSettingEntity(
                        title = names[0],
                        desc = names[1],
                    ))
                }
                data
            }

            else -> {
                val model = viewModel8 as PageImageViewModel
                // Half the shorter bitmap side is the largest radius: a 400 x 300 bitmap gives
                // maxRect 150. bitmap must be set before the task runs, or !! throws.
                val maxRect = model.bitmap!!.width.coerceAtMost(model.bitmap!!.height) / 2f
                // radiusPercent scales that limit, so 40 percent of 150 gives 60; a null value
                // counts as 0.
                val radiusDp = (model.radiusPercent.value ?: 0) / 100f * maxRect
                val strengthDp = (model.strength.value ?: 0).toFloat()
                // Falls back to highlightColor when colorValue holds no value.
                val color = model.colorValue.value ?: model.highlightColor
                // The image is rebuilt from model.uri; model.bitmap only supplies the size limit
                // above.
                val newBitmap = ImageTools.toRoundBitmap(
                    model.uri,
                    radiusDp,
                    strengthDp,
                    color,
                    true
                )
                // The file goes to the cache location of tool 1002, and whatever saveImageToCache
                // returns becomes the result, which onSuccess casts to String.
                saveImageToCache(newBitmap, ToolRegistry2.getToolById(1002))
            }
        }
    }

    /**
     * Generic list casts are unchecked, so a wrong element type would only fail later, when an
     * element is read.
     */
    override fun onSuccess(result: Any?) {
        when (taskType) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<AlbumListEntity>
                val model = viewModel8 as FileListViewModel
                // The previous selection is replaced rather than merged, and selectedIndex goes
                // back to the first item.
                model.selectedItems.clear()
                model.selectedItems.addAll(result)
                model.selectedIndex = 0
                // An empty folder (e.g. its last file was deleted) refreshes the list and shows the Empty page.
                if (model.selectedItems.isNotEmpty()) {
                    // loadState carries the item count, for example 5 for a folder with five
                    // files.
                    model.loadState.value = result.size
                    model.setPageState(PageState.NORMAL)
                } else { model.loadState.value = 0; model.setPageState(PageState.Empty) }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<Card>
                val model = viewModel8 as CardViewModel
                // cardData is set even when the list is empty, so it never keeps rows from an
                // earlier load.
                model.cardData.value = result
                if (result.isEmpty()) {
                    model.setPageState(PageState.Empty)
                } else {
                    model.setPageState(PageState.NORMAL)
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<Collect>
                val model = viewModel8 as ListLoadViewModel
                // On an empty result, items and countLiveData are left as they were; otherwise the
                // rows are appended to items and countLiveData gets their count.
                if (result.isEmpty()) {
                    model.setPageState(PageState.Empty)
                } else {
                    model.setPageState(PageState.NORMAL)
                    model.items.addAll(result)
                    model.countLiveData.value = result.size
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<DeviceInfoEntity>
                val model = viewModel8 as ToolsListViewModel
                // No empty check is needed here, because branch 3 of runInBackground adds the
                // device rows unconditionally.
                model.items.addAll(result)
                model.loader.value = result.size
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<FeedbackListEntity>
                val model = viewModel8 as LoadingViewModel
                model.dataLiveData.value = result
            }

            5 -> {
                // Only checks that the GIF path came back as a String; the path itself is not used
                // further.
                result as String
                val model = viewModel8 as ImageComposeViewModel
                model.showMessage(R.string.toast_file_to_me_resources)
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<FileFolderEntity>
                val model = viewModel8 as DataLoadViewModel
                // Unlike branch 1, dataLiveData is not set for an empty result, so it keeps
                // whatever list it held before.
                if (result.isEmpty()) {
                    model.setPageState(PageState.Empty)
                } else {
                    model.dataLiveData.value = result
                    model.setPageState(PageState.NORMAL)
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                result as List<PermissionSettingEntity>
                val model = viewModel8 as CpuLoadViewModel
                // Sets the list without any page-state change, empty or not.
                model.dataLiveData.value = result
            }

            else -> {
                result as String
                val model = viewModel8 as PageImageViewModel
                model.showMessage(R.string.toast_file_to_me_resources)
            }
        }
    }

    /**
     * Only taskType 1 does more than the base handling: a failed card query also switches the page
     * to Empty.
     */
    override fun onTaskError(message: String?) {
        when (taskType) {
            1 -> {
                super.onTaskError(message)
                val model = viewModel8 as CardViewModel
                model.setPageState(PageState.Empty)
            }

            else -> {
                super.onTaskError(message)
            }
        }
    }
}

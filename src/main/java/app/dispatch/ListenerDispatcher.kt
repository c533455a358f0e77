/*
 * Routes list item clicks, long clicks, activity results and window-inset callbacks for many
 * screens through one class. The constructor value kind picks a branch in onItemClick and
 * onActivityResult, and each branch casts target to the activity it expects, so a mismatched pair
 * throws ClassCastException at callback time. onItemLongClick and onApplyWindowInsets ignore kind
 * and always cast target to one fixed type. Most result branches share one path: pull a MediaInfo
 * list out of the ActivityResult, take the first entry's uri, then either update the screen's view
 * model or hand a task to ThreadTools for background work.
 */
package app.dispatch

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.search.SearchBar
import com.drameto.basis.R as BasisR
import com.drameto.dialog.dialog.PermissionDialog
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.ToastTools
import com.drameto.media.entity.MediaInfo
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.entity.FeedbackListEntity
import com.drameto.small.entity.PageState
import com.drameto.small.entity.ToolEntity
import com.drameto.small.entity.db.Collect
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.view.my.CollectActivity
import com.drameto.small.view.my.MeResourcesActivity
import com.drameto.small.view.my.about.LicenseActivity
import com.drameto.small.view.my.album.AlbumActivity
import com.drameto.small.view.my.feed.FeedbackActivity
import com.drameto.small.view.my.feed.FeedbackInfoActivity
import com.drameto.small.view.tools.SearchResultActivity
import com.drameto.small.view.tools.image.AnalysisGifActivity
import com.drameto.small.view.tools.image.GridImageActivity
import com.drameto.small.view.tools.image.ImageComposeActivity
import com.drameto.small.view.tools.image.ImageFiltersActivity
import com.drameto.small.view.tools.image.ImageInformationActivity
import com.drameto.small.view.tools.image.PdfRendererActivity
import com.drameto.small.view.tools.image.RoundImageActivity
import com.drameto.small.view.tools.note.CardActivity
import com.drameto.small.view.tools.note.EditCardActivity
import com.drameto.small.view.tools.note.EditOvertimeActivity
import com.drameto.small.view.tools.note.OvertimeActivity
import com.drameto.small.view.tools.video.AudioTrackActivity
import com.drameto.small.view.tools.video.VideoCoverActivity
import com.drameto.small.view.tools.video.VideoTrackActivity
import com.drameto.small.viewmodel.AsyncLoadTask
import com.drameto.small.viewmodel.ConfirmViewModel
import com.drameto.small.viewmodel.EmptyStateViewModel
import com.drameto.small.viewmodel.GifFramesLoadTask
import com.drameto.small.viewmodel.IdleViewModel
import com.drameto.small.viewmodel.ImageComposeViewModel
import com.drameto.small.viewmodel.ImageDissectionViewModel
import com.drameto.small.viewmodel.ImageFilterViewModel
import com.drameto.small.viewmodel.ImageRendererViewModel
import com.drameto.small.viewmodel.ListViewModel
import com.drameto.small.viewmodel.LoadImageTask
import com.drameto.small.viewmodel.MediaWorkTask
import com.drameto.small.viewmodel.PageImageViewModel
import com.drameto.small.viewmodel.FileListViewModel
import com.drameto.small.viewmodel.SaveStateViewModel
import com.drameto.tools.ThreadTools
import com.drameto.tools.format
import com.drameto.tools.isEmpty
import app.accessibility.BackDispatchCompat
import app.accessibility.ViewFilter
import app.binding2.ActivityImageRoundBinding
import app.card.dao.Card
import app.entity.file.FileFolderEntity
import app.entity.file.LicenseData
import app.entity.file.OvertimeListItem
import app.navigation.ViewFinder
import recycler.ItemAdapter
import recycler.OnItemClickListener
import recycler.OnItemLongClickListener

// One listener object shared by many screens; [kind] selects which behaviour runs.
class ListenerDispatcher(
    private val target: Any,
    private val kind: Int
) : OnItemClickListener, ActivityResultCallback<Any?>, OnApplyWindowInsetsListener, OnItemLongClickListener {

    /**
     * Each branch reads the clicked item with getOrNull, so a position outside the list gives null
     * and most branches then do nothing. Kind 0 reads from the activity's own mAdapter rather than
     * the adapter passed in, so both must hold the same items for the position to match. Kind 21
     * is the exception to the null skip: it still calls ViewFinder.openAlbum, passing a null
     * toolId.
     */
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            0 -> {
                val activity = target as SearchResultActivity
                val tool = activity.mAdapter.items.getOrNull(position) as ToolEntity?
                tool?.let {
                    try {
                        // A tool id with no registered class, or a failed startActivity, ends in
                        // the catch below, and the exception message is shown as a toast instead
                        // of crashing the search screen.
                        val clazz = ToolRegistry.findToolClass(it.id)
                        activity.startActivity(Intent(activity, clazz))
                    } catch (e: Exception) {
                        ToastTools.show(e.message)
                    }
                }
            }
            8 -> {
                val activity = target as CardActivity
                val card = adapter.items.getOrNull(position) as Card?
                card?.let {
                    val intent = Intent(activity, EditCardActivity::class.java)
                    // The card's updateTime is what travels under "CARD_ID", so EditCardActivity
                    // must read that key with the same type to find the card.
                    intent.putExtra("CARD_ID", it.updateTime)
                    activity.startActivity(intent)
                }
            }
            9 -> {
                val activity = target as OvertimeActivity
                val item = adapter.items.getOrNull(position) as OvertimeListItem?
                item?.let {
                    val intent = Intent(activity, EditOvertimeActivity::class.java)
                    // The overtime entry's id travels under the key "ID", which
                    // EditOvertimeActivity must read back with the same name.
                    intent.putExtra("ID", it.id)
                    activity.startActivity(intent)
                }
            }
            // The folder's toolId picks which album opens; the item is looked up by position
            // exactly as in the other branches.
            21 -> {
                val activity = target as MeResourcesActivity
                val item = adapter.items.getOrNull(position) as FileFolderEntity?
                ViewFinder.openAlbum(activity, item?.toolId)
            }
            22 -> {
                val activity = target as LicenseActivity
                // Only the link field of the LicenseData is used; a missing item and a missing
                // link both end up as a null license here.
                val license = (adapter.items.getOrNull(position) as LicenseData?)?.link
                if (!isEmpty(license)) {
                    // The link is parsed as-is and sent as ACTION_VIEW, so whichever installed app
                    // handles that scheme opens it.
                    val uri = Uri.parse(license!!)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val activity = target as FeedbackActivity
                val item = adapter.items.getOrNull(position) as FeedbackListEntity?
                item?.let {
                    val intent = Intent(activity, FeedbackInfoActivity::class.java)
                    // The whole FeedbackListEntity goes into the extra under "feedback_info_key",
                    // so FeedbackInfoActivity receives the full object rather than an id it must
                    // look up.
                    intent.putExtra("feedback_info_key", it)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Long clicks ignore kind, so this listener may only be attached as a long-click listener when
     * target is a CollectActivity.
     */
    override fun onItemLongClick(adapter: ItemAdapter, view: View, position: Int) {
        val activity = target as CollectActivity
        val collect = adapter.items.getOrNull(position) as Collect?
        if (collect != null) {
            val text = activity.getString(R.string.btn_remove)
            // The positive button text is built as an EaseTextInfo with the theme's error colour,
            // which marks removal as a destructive action.
            val info = EaseTextInfo(text, BasisR.color.md_theme_error)
            val builder = TipsDialog.Builder()
            val title = activity.getString(R.string.tips)
            // The dialog tag is the position as a string, so each row gets its own fragment tag in
            // the activity's fragment manager.
            builder
                .setTitle(title)
                .setMsg(format(R.string.remove_collect, collect.toolName))
                .setPositive(info)
                .show(activity.supportFragmentManager, position.toString())
        }
    }

    /**
     * The callback is typed ActivityResultCallback<Any?>, so result arrives untyped. Each branch
     * casts it to what its launcher delivers: an ActivityResult for the media-picker branches and
     * a Uri for kind 6.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                val activity = target as AnalysisGifActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    // From API 33 the list is read through BackDispatchCompat.getSelectedMedia.
                    // Older versions use the untyped getParcelableArrayListExtra under
                    // "result_media_select", which is deprecated from API 33 on. The same split is
                    // repeated in every picker branch below.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                // Only the first selected item is used. An empty list or a null uri starts no
                // work.
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as SaveStateViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // Frame extraction runs on ThreadTools' IO executor with the
                        // SaveStateViewModel, so results must come back through that view model
                        // rather than through this callback.
                        ThreadTools.executeToIo(GifFramesLoadTask(vm, uri))
                    }
                }
            }
            2 -> {
                val activity = target as GridImageActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as ImageDissectionViewModel
                    // The picked uri is stored on the view model before the task is queued, so the
                    // view model already holds the current image when the CPU task runs.
                    val uri = list[0].uri!!
                    vm.imageUri = uri
                    // Unlike the other picker branches, this work goes to the CPU executor rather
                    // than the IO one.
                    ThreadTools.executeToCpu(MediaWorkTask(vm, uri, 7))
                }
            }
            3 -> {
                val activity = target as ImageComposeActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as ImageComposeViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // The compose screen gets its picked image through an IO task built from
                        // the view model, the uri and a mode value.
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, 10))
                    }
                }
            }
            4 -> {
                val activity = target as ImageFiltersActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as ImageFilterViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // No task is started here. Setting uriLiveData and then loadingFlag lets
                        // the activity's observers react to the new image. LiveData.value must be
                        // set on the main thread, where activity-result callbacks are delivered.
                        vm.uriLiveData.value = uri
                        vm.loadingFlag.value = true
                    }
                }
            }
            5 -> {
                val activity = target as ImageInformationActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as ConfirmViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // The page is reset to NORMAL and the uri is published to stateLiveData
                        // before the IO task starts, so the screen shows the new selection while
                        // details load. The uri is passed to the task twice.
                        vm.setPageState(PageState.NORMAL)
                        vm.stateLiveData.value = uri
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, uri))
                    }
                }
            }
            6 -> {
                val activity = target as PdfRendererActivity
                // This launcher delivers a bare Uri. A null Uri, such as from a cancelled pick,
                // only shows the "action unavailable" message.
                val uri = result as Uri?
                val vm = activity.getViewModel() as ImageRendererViewModel
                if (uri == null) {
                    vm.showMessage(R.string.toast_action_unavailable)
                } else {
                    val handler = vm.renderHandler
                    // Rendering is not started here. A message with what 100 and the uri as obj
                    // goes to the view model's renderHandler, which processes it on its own
                    // looper's thread.
                    val message = handler.obtainMessage(100)
                    message.obj = uri
                    handler.sendMessage(message)
                }
            }
            7 -> {
                val activity = target as RoundImageActivity
                val vm = activity.getViewModel() as PageImageViewModel
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                // The current size of binding view d is read when the result arrives and passed to
                // LoadImageTask as the target size. If that view has not been laid out yet, both
                // values are 0.
                val width = (activity.getViewBinding() as ActivityImageRoundBinding).d.width
                val height = (activity.getViewBinding() as ActivityImageRoundBinding).d.height
                if (!list.isNullOrEmpty()) {
                    val uri = list[0].uri
                    // Picking the same uri again skips the reload. vm.uri is updated before the
                    // task is queued, so a second identical result that arrives while loading is
                    // also ignored. A null uri differs from a stored one and is still passed on.
                    if (vm.uri != uri) {
                        vm.uri = uri
                        ThreadTools.executeToIo(LoadImageTask(vm, uri, width, height, 1))
                    }
                }
            }
            10 -> {
                val activity = target as AudioTrackActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as IdleViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // The page switches to Loading before the IO task starts, so the UI shows
                        // progress while the audio work runs.
                        vm.setPageState(PageState.Loading)
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, 1))
                    }
                }
            }
            11 -> {
                val activity = target as VideoCoverActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as ListViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // The video cover screen gets no Loading state from this branch; only the
                        // IO task is queued for the picked uri.
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, 19))
                    }
                }
            }
            12 -> {
                val activity = target as VideoTrackActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val intent = result.data
                        if (intent != null) {
                            list = BackDispatchCompat.getSelectedMedia(intent)
                        }
                    } else {
                        val intent = result.data
                        if (intent != null) {
                            list = intent.getParcelableArrayListExtra("result_media_select")
                        }
                    }
                }
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as EmptyStateViewModel
                    val uri = list[0].uri
                    if (uri != null) {
                        // As with the audio branch, Loading is set first and the IO task then
                        // processes the picked video.
                        vm.setPageState(PageState.Loading)
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, 20))
                    }
                }
            }
            else -> {
                // Every result kind not listed above is treated as coming from the album screen.
                // Here the result is cast non-null, and its data intent is never read.
                val activity = target as AlbumActivity
                val result = result as ActivityResult
                if (-1 == result.resultCode) {
                    val vm = activity.getViewModel() as FileListViewModel
                    // A reload happens only when the view model has a non-empty path and a
                    // non-negative index. AsyncLoadTask(vm, 0) then refreshes the list on the IO
                    // executor.
                    val path = vm.pathLazy.value as String?
                    if (!isEmpty(path) && vm.index >= 0) {
                        ThreadTools.executeToIo(AsyncLoadTask(vm, 0))
                    }
                }
            }
        }
    }

    /**
     * Each edge uses whichever is larger, the system bar inset or the display-cutout safe inset.
     * For example, a 24 px status bar beside an 80 px top cutout gives a top of 80.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Padding is the larger of the system bar insets and the display cutout safe insets
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topCutout = insets.displayCutout
        // DisplayCutout safe insets exist only from API 28, so older devices count a cutout inset
        // as 0 and the bars alone decide the padding.
        val topCutoutInset = if (topCutout != null && Build.VERSION.SDK_INT >= 28) topCutout.safeInsetTop else 0
        val top = Math.max(bars.top, topCutoutInset)
        val leftCutout = insets.displayCutout
        val leftCutoutInset = if (leftCutout != null && Build.VERSION.SDK_INT >= 28) leftCutout.safeInsetLeft else 0
        val left = Math.max(bars.left, leftCutoutInset)
        val rightCutout = insets.displayCutout
        val rightCutoutInset = if (rightCutout != null && Build.VERSION.SDK_INT >= 28) rightCutout.safeInsetRight else 0
        val right = Math.max(bars.right, rightCutoutInset)
        val bottomCutout = insets.displayCutout
        val bottomCutoutInset = if (bottomCutout != null && Build.VERSION.SDK_INT >= 28) bottomCutout.safeInsetBottom else 0
        // The array order is left, top, right, bottom, which is also the order in which the
        // adjusted array is indexed below.
        val padding = intArrayOf(left, top, right, Math.max(bars.bottom, bottomCutoutInset))
        val activity = target as SmallBaseActivity<*, *>
        // The activity may rewrite the four values through transformIds before they are applied.
        // Only the returned array is used afterwards.
        val adjusted = activity.transformIds(padding)
        // The top value pads only the title container, while left, right and bottom pad the
        // content root with a top of 0. This keeps the top inset from being applied twice.
        val top2 = adjusted[1]
        (activity.mBaseViewBinding.llTitleRoom as LinearLayoutCompat).setPadding(0, top2, 0, 0)
        activity.getViewBinding().root.setPadding(adjusted[0], 0, adjusted[2], adjusted[3])
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

}

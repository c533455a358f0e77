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
import androidx.core.view.I0_2
import androidx.core.view.I_2
import androidx.core.view.b0_2
import androidx.core.view.g_2
import androidx.core.view.h_2
import androidx.core.view.k_2
import androidx.core.view.z_2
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
import com.drameto.small.viewmodel.PageSelectViewModel
import com.drameto.small.viewmodel.SaveStateViewModel
import com.drameto.tools.ThreadTools
import com.drameto.tools.format
import com.drameto.tools.isEmpty
import app.accessibility.BackDispatchCompat
import app.accessibility.TouchExplorationListener
import app.accessibility.ViewFilter
import app.binding2.ActivityImageRoundBinding
import app.card.dao.Card
import app.compat.CompatWrapper
import app.content.InputContentSource
import app.entity.file.FileFolderEntity
import app.entity.file.LicenseData
import app.entity.file.OvertimeListItem
import app.input.CommitContentListener
import app.util.TextFieldChecks
import app.util.ViewFinder
import recycler.ItemAdapter
import recycler.OnItemClickListener
import recycler.OnItemLongClickListener

// One listener object shared by many screens; [kind] selects which behaviour runs.
class ListenerDispatcher(
    private val target: Any,
    private val kind: Int
) : OnItemClickListener, ActivityResultCallback<Any?>, ViewFilter, TouchExplorationListener, CommitContentListener, z_2, OnItemLongClickListener {

    /**
     * The branch is picked by kind, not by which adapter fired, so a kind that matches no case
     * falls through to the FeedbackActivity branch.
     */
    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            0 -> {
                val activity = target as SearchResultActivity
                // getOrNull makes an out-of-range position, or an item of the wrong type, a silent
                // no-op instead of a crash.
                val tool = activity.adapter.items.getOrNull(position) as ToolEntity?
                tool?.let {
                    // A failed tool lookup or a failed activity start is shown as a toast with the
                    // exception message rather than crashing the search screen.
                    try {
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
                    // The card is identified to the editor by its updateTime value, sent under the
                    // CARD_ID key.
                    intent.putExtra("CARD_ID", it.updateTime)
                    activity.startActivity(intent)
                }
            }
            9 -> {
                val activity = target as OvertimeActivity
                val item = adapter.items.getOrNull(position) as OvertimeListItem?
                item?.let {
                    val intent = Intent(activity, EditOvertimeActivity::class.java)
                    intent.putExtra("ID", it.id)
                    activity.startActivity(intent)
                }
            }
            21 -> {
                val activity = target as MeResourcesActivity
                val item = adapter.items.getOrNull(position) as FileFolderEntity?
                ViewFinder.bind(activity, item?.toolId)
            }
            22 -> {
                val activity = target as LicenseActivity
                val license = (adapter.items.getOrNull(position) as LicenseData?)?.link
                // A null or empty link opens nothing. The `!!` below depends on this check.
                if (!isEmpty(license)) {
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
                    intent.putExtra("feedback_info_key", it)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * This listener is only used on the collect list, so it always casts the target to
     * CollectActivity.
     */
    override fun onItemLongClick(adapter: ItemAdapter, view: View, position: Int) {
        val activity = target as CollectActivity
        val collect = adapter.items.getOrNull(position) as Collect?
        if (collect != null) {
            val text = activity.getString(R.string.btn_remove)
            val info = EaseTextInfo(text, BasisR.color.md_theme_error)
            val builder = TipsDialog.Builder()
            val title = activity.getString(R.string.tips)
            builder
                .setTitle(title)
                .setMsg(format(R.string.remove_collect, collect.toolName))
                .setPositive(info)
                .show(activity.supportFragmentManager, position.toString())
        }
    }

    /**
     * The payload type depends on kind: an ActivityResult for the media picks and the album, a Uri
     * for kind 6, and a permission-to-granted map for kind 17.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                val activity = target as AnalysisGifActivity
                var list: ArrayList<MediaInfo>? = null
                val result = result as ActivityResult?
                if (result != null && result.resultCode == -1) {
                    // From API 33 the selected media are read through BackDispatchCompat. Older
                    // versions read the "result_media_select" parcelable list extra. Both paths
                    // must yield the same list.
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
                // Only the first picked item is used, even when several are returned.
                if (!list.isNullOrEmpty()) {
                    val vm = activity.getViewModel() as SaveStateViewModel
                    val uri = list[0].uri
                    if (uri != null) {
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
                    val uri = list[0].uri!!
                    vm.imageUri = uri
                    // This kind queues its work with executeToCpu. The other media kinds use
                    // executeToIo.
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
                        vm.uriLiveData.j(uri)
                        vm.loadingFlag.j(true)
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
                        // The page is put back to NORMAL and the new uri is published before the
                        // background read starts.
                        vm.setPageState(PageState.NORMAL)
                        vm.stateLiveData.j(uri)
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, uri))
                    }
                }
            }
            6 -> {
                val activity = target as PdfRendererActivity
                // For this kind the result is the Uri itself, and null means nothing was chosen.
                val uri = result as Uri?
                val vm = activity.getViewModel() as ImageRendererViewModel
                if (uri == null) {
                    vm.showMessage(R.string.toast_action_unavailable)
                } else {
                    val handler = vm.renderHandler
                    // The render handler receives what = 100 with the Uri in obj.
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
                // The target size is taken from the current size of view d and passed to the image
                // loader.
                val width = (activity.getViewBinding() as ActivityImageRoundBinding).d.width
                val height = (activity.getViewBinding() as ActivityImageRoundBinding).d.height
                if (!list.isNullOrEmpty()) {
                    val uri = list[0].uri
                    // Picking the same uri again does not restart loading.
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
                        // The page shows Loading before the task is queued, so the task runs after
                        // that state change.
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
                        vm.setPageState(PageState.Loading)
                        ThreadTools.executeToIo(MediaWorkTask(vm, uri, 20))
                    }
                }
            }
            // The map holds one granted flag per requested permission and is passed to the dialog
            // unchanged.
            17 -> PermissionDialog.onPermissionResult(target as PermissionDialog, result as Map<String, Boolean>?)
            else -> {
                val activity = target as AlbumActivity
                // This branch expects a non-null ActivityResult.
                val result = result as ActivityResult
                if (-1 == result.resultCode) {
                    val vm = activity.getViewModel() as PageSelectViewModel
                    val path = vm.pathLazy.value as String?
                    if (!isEmpty(path) && vm.index >= 0) {
                        ThreadTools.executeToIo(AsyncLoadTask(vm, 0))
                    }
                }
            }
        }
    }

    /**
     * Wraps committed keyboard content in a ClipData and hands it to the edit text. It returns
     * false when the read permission cannot be obtained.
     */
    override fun commitContent(wrapper: CompatWrapper, flags: Int, bundle: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var opts = bundle
        // Flag bit 1 is the grant-read-uri-permission flag of the input content API, which exists
        // from API 25.
        if (sdkInt >= 25 && flags and 1 != 0) {
            try {
                (wrapper.target as InputContentSource).requestPermission()
            } catch (e: Exception) {
                // If the permission request throws, the content is rejected rather than inserted
                // without access.
                return false
            }
            val info = (wrapper.target as InputContentSource).getInputContentInfo() as InputContentInfo
            // The incoming bundle is copied, so the caller's bundle is not modified.
            opts = if (bundle == null) Bundle() else Bundle(bundle)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val source = wrapper.target as InputContentSource
        val clip = ClipData(
            source.getDescription(),
            ClipData.Item(source.getContentUri())
        )
        val builder: g_2
        // From API 31 the builder is a CompatWrapper. Before that, h_2 is filled field by field.
        // Both get the same clip and the same value 2.
        if (sdkInt >= 31) {
            builder = CompatWrapper(clip, 2)
        } else {
            val impl = h_2()
            builder = impl
            impl.c = clip
            impl.d = 2
        }
        builder.i(source.getLinkUri())
        builder.e(opts)
        // The result is true only when b0_2.k returns null.
        val result = b0_2.k(target as AppCompatEditText, builder.build())
        return result == null
    }

    override fun accept(view: View): Boolean {
        // The filter's answer comes entirely from the drag handle's a() and ignores the view
        // passed in.
        return (target as BottomSheetDragHandleView).a()
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        when (kind) {
            // Kind 15: the search bar can take focus in touch mode only while touch exploration is
            // on.
            15 -> (target as SearchBar).setFocusableInTouchMode(enabled)
            else -> {
                val delegate = target as com.google.android.material.textfield.h_2
                val textView = delegate.h
                // Only a non-editable text view is changed. Editable fields keep their current
                // setting.
                if (textView != null && !TextFieldChecks.isEditable(textView)) {
                    // The value is 2 while touch exploration is enabled and 1 otherwise.
                    val importance = if (enabled) 2 else 1
                    I_2.s(delegate.d, importance)
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: I0_2): I0_2 {
        // Padding is the larger of the system bar insets (type mask 7) and the display cutout safe insets
        val impl = insets.a
        val bars = impl.f(7)
        // A display cutout is read only on API 28 and above, where the cutout API exists. Without
        // a cutout, that side's cutout inset is 0.
        val topCutout = impl.e()
        val topCutoutInset = if (topCutout != null && Build.VERSION.SDK_INT >= 28) k_2.f(topCutout.a) else 0
        // Example: a status bar top of 24 and a cutout top of 80 give a top padding of 80.
        val top = Math.max(bars.b, topCutoutInset)
        val leftCutout = impl.e()
        val leftCutoutInset = if (leftCutout != null && Build.VERSION.SDK_INT >= 28) k_2.d(leftCutout.a) else 0
        val left = Math.max(bars.a, leftCutoutInset)
        val rightCutout = impl.e()
        val rightCutoutInset = if (rightCutout != null && Build.VERSION.SDK_INT >= 28) k_2.e(rightCutout.a) else 0
        val right = Math.max(bars.c, rightCutoutInset)
        val bottomCutout = impl.e()
        val bottomCutoutInset = if (bottomCutout != null && Build.VERSION.SDK_INT >= 28) k_2.c(bottomCutout.a) else 0
        val padding = intArrayOf(left, top, right, Math.max(bars.d, bottomCutoutInset))
        val activity = target as SmallBaseActivity
        // The activity may change the computed padding. The order is left, top, right, bottom.
        val adjusted = activity.adjustInsets(padding)
        val top2 = adjusted[1]
        (activity.mBaseViewBinding.h as LinearLayoutCompat).setPadding(0, top2, 0, 0)
        activity.getViewBinding().root.setPadding(adjusted[0], 0, adjusted[2], adjusted[3])
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

}

// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into ListenerDispatcher
// (androidx.core's commitContent bridge with ContentInfoCompat, a BottomSheetDragHandleView view filter, the touch-exploration
// listeners of Material's SearchBar and text-field end icons), and kind 17, which calls a static result hook that
// PermissionDialog does not have (the dialog handles its permission result itself).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds.

import androidx.core.view.I_2
import androidx.core.view.b0_2
import androidx.core.view.g_2
import androidx.core.view.h_2
import app.accessibility.TouchExplorationListener
import app.compat.CompatWrapper
import app.content.InputContentSource
import app.input.CommitContentListener
import app.util.TextFieldChecks
            // The map holds one granted flag per requested permission and is passed to the dialog
            // unchanged.
            17 -> PermissionDialog.onPermissionResult(target as PermissionDialog, result as Map<String, Boolean>?)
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


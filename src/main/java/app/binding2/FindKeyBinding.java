package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_find_key: text (et_content), key (et_key), search button and result.
 * folderInput is the key and filterInput the text, the order MultiTypeTask type 4 takes them. The
 * other names of a view are the same object.
 */
public final class FindKeyBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final CustomInputView etContent;
    @NonNull
    public final CustomInputView etKey;
    @NonNull
    public final SmallTextView tvPick;
    @NonNull
    public final CustomResultView tvResult;
    @NonNull
    public final CustomInputView folderInput;
    @NonNull
    public final CustomInputView filterInput;
    @NonNull
    public final CustomResultView customResult;

    public FindKeyBinding(@NonNull NestedScrollView root, @NonNull CustomInputView etContent, @NonNull CustomInputView etKey, @NonNull SmallTextView tvPick, @NonNull CustomResultView tvResult) {
        this.root = root;
        this.etContent = etContent;
        this.etKey = etKey;
        this.tvPick = tvPick;
        this.tvResult = tvResult;
        this.folderInput = etKey;
        this.filterInput = etContent;
        this.customResult = tvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

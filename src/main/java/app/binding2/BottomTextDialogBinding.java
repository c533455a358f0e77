/*
 * Holds the four views of the bottom text dialog. The constructor sets each one once, and the
 * fields are final after that. The class does no lookup or inflation, so the caller finds and
 * passes every view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_buttom_text: the close button, the message list and the title.
 */
public final class BottomTextDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final RecyclerView rvMsg;
    @NonNull
    public final AppCompatTextView tvTitle;

    public BottomTextDialogBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView btnClose,
            @NonNull RecyclerView rvMsg, @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.rvMsg = rvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayoutCompat root, as ViewBinding requires.
        return this.root;
    }
}

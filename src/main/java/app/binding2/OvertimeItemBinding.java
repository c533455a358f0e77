/*
 * Holds the views of one overtime row. The constructor takes the root and three text views already
 * found inside it, and getRoot returns that root for the list to attach.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_over_time_content: one overtime record (title, duration, note).
 */
public final class OvertimeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** tv_item_over_time_date */
    @NonNull
    public final SmallTextView title;
    /** tv_item_over_time_size */
    @NonNull
    public final SmallTextView duration;
    /** tv_item_over_time_extra */
    @NonNull
    public final SmallTextView note;

    /**
     * Each view is stored under one name only, so no field here aliases another.
     */
    public OvertimeItemBinding(@NonNull LinearLayoutCompat root, @NonNull SmallTextView title,
            @NonNull SmallTextView duration, @NonNull SmallTextView note) {
        this.root = root;
        this.title = title;
        this.duration = duration;
        this.note = note;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

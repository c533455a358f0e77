/*
 * Holds the help topic list. root and recyclerView have the same type, and the constructor stores
 * each one as given, so getRoot returns whichever RecyclerView was passed as root.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Help topics (activity_feedback): the root is the list itself.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final RecyclerView root;
    @NonNull
    public final RecyclerView recyclerView;

    public FeedbackBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

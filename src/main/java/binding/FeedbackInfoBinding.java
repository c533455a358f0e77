/*
 * Holds one help topic's title and its answer list inside a LinearLayoutCompat root. The
 * constructor stores the given views unchanged, and getRoot returns that root.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Help topic detail (activity_feedback_info): the topic title and its questions and answers.
 */
public final class FeedbackInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmallTextView titleView;

    /**
     * The arguments come in root, list, title order; all three must be non-null, and none is
     * inflated or looked up here.
     */
    public FeedbackInfoBinding(@NonNull LinearLayoutCompat root, @NonNull RecyclerView recyclerView, @NonNull SmallTextView titleView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

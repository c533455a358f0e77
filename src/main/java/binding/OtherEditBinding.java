/*
 * Gives one screen direct references to its root LinearLayoutCompat and four CustomItemRootView
 * rows, so callers reach each row as a field instead of looking it up by id. The constructor only
 * stores the views it is given. getRoot returns that same root for the ViewBinding contract.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomItemRootView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_other_edit_root: one CustomItemRootView row for each of the other tools.
 */
public final class OtherEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final CustomItemRootView ledView;
    @NonNull
    public final CustomItemRootView reactionView;
    @NonNull
    public final CustomItemRootView volumeDetectionView;
    @NonNull
    public final CustomItemRootView woodenFishView;

    public OtherEditBinding(@NonNull LinearLayoutCompat root, @NonNull CustomItemRootView ledView,
            @NonNull CustomItemRootView reactionView, @NonNull CustomItemRootView volumeDetectionView,
            @NonNull CustomItemRootView woodenFishView) {
        this.root = root;
        this.ledView = ledView;
        this.reactionView = reactionView;
        this.volumeDetectionView = volumeDetectionView;
        this.woodenFishView = woodenFishView;
    }

    /**
     * Returns the stored layout as a plain View, which a caller attaches to its window or parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

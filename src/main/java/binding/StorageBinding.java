/*
 * Keeps the storage screen's views in final fields: a NestedScrollView root and eight
 * SmallTextView children, which form two buttons and three value/description pairs. Nothing is
 * inflated or looked up here, because the caller supplies every view. getRoot returns the
 * scrolling container.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Storage (activity_storage): the two clean buttons and the size and description of cache, other data and resources.
 */
public final class StorageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final SmallTextView cleanCacheButton;
    @NonNull
    public final SmallTextView cleanResourcesButton;
    @NonNull
    public final SmallTextView cacheView;
    @NonNull
    public final SmallTextView cacheDesc;
    @NonNull
    public final SmallTextView otherView;
    @NonNull
    public final SmallTextView otherDesc;
    @NonNull
    public final SmallTextView resourcesView;
    @NonNull
    public final SmallTextView resourcesDesc;

    /**
     * Every parameter after root has the same SmallTextView type. If two are swapped, such as
     * cacheView and cacheDesc, the code still compiles but binds the wrong text, so the argument
     * order must match the field names.
     */
    public StorageBinding(@NonNull NestedScrollView root, @NonNull SmallTextView cleanCacheButton, @NonNull SmallTextView cleanResourcesButton, @NonNull SmallTextView cacheView, @NonNull SmallTextView cacheDesc, @NonNull SmallTextView otherView, @NonNull SmallTextView otherDesc, @NonNull SmallTextView resourcesView, @NonNull SmallTextView resourcesDesc) {
        this.root = root;
        this.cleanCacheButton = cleanCacheButton;
        this.cleanResourcesButton = cleanResourcesButton;
        this.cacheView = cacheView;
        this.cacheDesc = cacheDesc;
        this.otherView = otherView;
        this.otherDesc = otherDesc;
        this.resourcesView = resourcesView;
        this.resourcesDesc = resourcesDesc;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

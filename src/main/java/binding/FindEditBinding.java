/*
 * Gives direct access to the eleven rows of the find and convert tools screen through final
 * fields. The constructor takes the root and then the eleven rows in field order, and stores each
 * one unchanged. getRoot returns the root, so callers never look views up by id.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomItemRootView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_find_edit_root: one CustomItemRootView row for each of the find and convert tools.
 */
public final class FindEditBinding implements ViewBinding {
    /**
     * Parent layout of all eleven rows, and the value getRoot returns to ViewBinding callers.
     */
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final CustomItemRootView convertColorView;
    @NonNull
    public final CustomItemRootView convertHexView;
    @NonNull
    public final CustomItemRootView convertLetterView;
    @NonNull
    public final CustomItemRootView convertOrderView;
    @NonNull
    public final CustomItemRootView convertRmbView;
    @NonNull
    public final CustomItemRootView createRandomView;
    @NonNull
    public final CustomItemRootView findBmiView;
    @NonNull
    public final CustomItemRootView findColorBlindnessView;
    @NonNull
    public final CustomItemRootView findDateView;
    @NonNull
    public final CustomItemRootView findKeyView;
    @NonNull
    public final CustomItemRootView findZodiacView;

    /**
     * Every row parameter is a CustomItemRootView, so passing two rows in swapped positions still
     * compiles and binds the wrong row. Keep the argument order matched to the field names. No
     * argument may be null.
     */
    public FindEditBinding(@NonNull LinearLayoutCompat root, @NonNull CustomItemRootView convertColorView,
            @NonNull CustomItemRootView convertHexView, @NonNull CustomItemRootView convertLetterView,
            @NonNull CustomItemRootView convertOrderView, @NonNull CustomItemRootView convertRmbView,
            @NonNull CustomItemRootView createRandomView, @NonNull CustomItemRootView findBmiView,
            @NonNull CustomItemRootView findColorBlindnessView, @NonNull CustomItemRootView findDateView,
            @NonNull CustomItemRootView findKeyView, @NonNull CustomItemRootView findZodiacView) {
        this.root = root;
        this.convertColorView = convertColorView;
        this.convertHexView = convertHexView;
        this.convertLetterView = convertLetterView;
        this.convertOrderView = convertOrderView;
        this.convertRmbView = convertRmbView;
        this.createRandomView = createRandomView;
        this.findBmiView = findBmiView;
        this.findColorBlindnessView = findColorBlindnessView;
        this.findDateView = findDateView;
        this.findKeyView = findKeyView;
        this.findZodiacView = findZodiacView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root, which is non-null under the constructor's contract.
        return this.root;
    }
}

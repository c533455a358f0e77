package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_grid_image (九宫图): split type row, save button and the tile grid.
 * selectItem and recyclerView are the names other callers use for the same views.
 */
public final class GridImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final SmallTextView btnSave;
    @NonNull
    public final CustomSelectView btnSelect;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final CustomSelectView selectItem;
    @NonNull
    public final RecyclerView recyclerView;

    public GridImageBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView btnSave,
                            @NonNull CustomSelectView btnSelect, @NonNull RecyclerView rvContent) {
        this.root = root;
        this.btnSave = btnSave;
        this.btnSelect = btnSelect;
        this.rvContent = rvContent;
        this.selectItem = btnSelect;
        this.recyclerView = rvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

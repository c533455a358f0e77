/*
 * Handles two callbacks for the grid image screen, with the kind chosen by which constructor built
 * the handler. Kind 0 shows a chosen menu item's title in the select item. Kind 1 lays a list of
 * images out in a grid on the recycler view.
 */
package app.image.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.binding2.GridImageBinding;
import kotlin.jvm.functions.Function1;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.view.tools.image.GridImageActivity;
import recycler.ItemAdapter;

import java.util.List;

public final class ImageActionHandler implements Function1 {
    public final int kind;
    public final GridImageBinding binding;

    @Override
    public final Object invoke(Object obj) {
        GridImageBinding gridImageBinding = this.binding;
        switch (this.kind) {
            case 0:
                // Kind 0 expects a MenuItemEntity; any other argument type throws
                // ClassCastException.
                MenuItemEntity menuItemEntity = (MenuItemEntity)obj;
                gridImageBinding.selectItem.setSelectText(menuItemEntity.getTitle());
                break;
            default:
                List list = (List)obj;
                // Four images fit a 2x2 grid, anything else uses three columns.
                int spanCount = list.size() == 4 ? 2 : 3;
                RecyclerView recyclerView = gridImageBinding.recyclerView;
                // A new layout manager and adapter are made on each call, so a new list replaces
                // the grid. For example, 4 items give 2 columns and 2 rows, and 5 items give 3
                // columns and 2 rows.
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
                ItemAdapter gridAdapter = new MultiTypeAdapter(2, list);
                recyclerView.setAdapter(gridAdapter);
                break;
        }
        // Always returns Unit.INSTANCE, whatever the kind.
        return kotlin.Unit.INSTANCE;
    }
    /**
     * Sets kind 0, the menu title branch.
     */
    public ImageActionHandler(GridImageBinding binding) {
        this.kind = 0;
        this.binding = binding;
    }

    public ImageActionHandler(GridImageBinding gridImageBinding, GridImageActivity gridImageActivity) {
        // Sets kind 1, so invoke takes the grid layout branch.
        this.kind = 1;
        this.binding = gridImageBinding;
    }
}

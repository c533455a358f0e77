package app.image.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.drameto.small.view.tools.image.ImageComposeActivity;

import recycler.ItemAdapter;
import recycler.OnItemChildClickListener;

/**
 * The drag handle's click listener: a click on a row's handle picks the row up for reordering.
 */
public final class ImageComposeHolder implements OnItemChildClickListener {
    public final ImageComposeActivity activity;

    public ImageComposeHolder(ImageComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NonNull ItemAdapter adapter, @NonNull View view, int position) {
        if (activity.getDragHelper() != null) {
            activity.getDragHelper().startDrag(position);
        }
    }
}

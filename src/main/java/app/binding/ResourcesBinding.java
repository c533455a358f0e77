package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_resources (an album row). The fields are filled one by one after the lookups.
 */
public final class ResourcesBinding implements ViewBinding {
    public ConstraintLayout root;
    /** iv_file_cover */
    public View cover;
    /** iv_radio */
    public View radio;
    /** tv_file_name */
    public View name;
    /** tv_file_Size */
    public View size;
    /** tv_file_time */
    public View time;

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

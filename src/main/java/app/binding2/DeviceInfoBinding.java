/*
 * Inflates the device information layout, checks that its list is present and returns a binding
 * over the root and the RecyclerView. In this file only inflate finds views; the constructor just
 * stores what it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_device_info: the list of device information rows.
 */
public final class DeviceInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** rv_device_info */
    @NonNull
    public final RecyclerView recyclerView;

    public DeviceInfoBinding(@NonNull LinearLayoutCompat root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToParent false returns the layout's own root,
        // detached. The cast in the return assumes that root is a LinearLayoutCompat.
        View view = inflater.inflate(R.layout.activity_device_info, null, false);
        int id = R.id.rv_device_info;
        // findChildViewById searches below the root. A null result means the layout lacks
        // rv_device_info, which leads to the exception.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            return new DeviceInfoBinding((LinearLayoutCompat) view, recyclerView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the missing view readably.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

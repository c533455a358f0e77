/*
 * Inflates one row of the device information list and resolves its title and subtitle text views.
 * If either id is missing, it fails at once with a NullPointerException that names that id.
 * Because inflate takes a parent and an attach flag, an adapter can pass its RecyclerView as the
 * parent, so the row's layout params come from it, while leaving attachment to the RecyclerView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.R;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_device_info_content: a labelled value row of the device information list.
 */
public final class DeviceInfoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** tv_device_info_title */
    @NonNull
    public final SmallTextView title;
    /** tv_device_info_subtitle */
    @NonNull
    public final SmallTextView subTitle;

    public DeviceInfoItemBinding(@NonNull LinearLayoutCompat root, @NonNull SmallTextView title,
            @NonNull SmallTextView subTitle) {
        this.root = root;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static DeviceInfoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The LinearLayoutCompat cast below only holds when attachToParent is false. With true,
        // LayoutInflater returns the parent instead of the inflated row.
        View view = inflater.inflate(R.layout.item_device_info_content, parent, attachToParent);
        int id = R.id.tv_device_info_title;
        SmallTextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            // id is overwritten before each lookup, so the exception below names the id that was
            // last tried, which is the one that was not found.
            id = R.id.tv_device_info_subtitle;
            SmallTextView subTitle = ViewBindings.findChildViewById(view, id);
            if (subTitle != null) {
                return new DeviceInfoItemBinding((LinearLayoutCompat) view, title, subTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

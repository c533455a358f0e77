/*
 * Stores the about page's views for direct access: the root, two clickable LinearLayoutCompat rows
 * and two SmallTextView labels, all passed in by the caller.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * About page (activity_about): the agreement and licence rows, the app name with version, and the filing label.
 */
public final class AboutBinding implements ViewBinding {
    /**
     * The root is typed only as View, so any layout class can be passed in. getRoot hands it back
     * unchanged.
     */
    @NonNull
    public final View root;
    @NonNull
    public final LinearLayoutCompat agreementButton;
    @NonNull
    public final LinearLayoutCompat licenseButton;
    @NonNull
    public final SmallTextView appName;
    @NonNull
    public final SmallTextView icp;

    public AboutBinding(@NonNull View root, @NonNull LinearLayoutCompat agreementButton, @NonNull LinearLayoutCompat licenseButton, @NonNull SmallTextView appName, @NonNull SmallTextView icp) {
        this.root = root;
        this.agreementButton = agreementButton;
        this.licenseButton = licenseButton;
        this.appName = appName;
        this.icp = icp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

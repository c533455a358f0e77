/*
 * Builds and holds the views of the vibrate screen. inflate creates the layout, looks up the four
 * required children by id, and passes them to the constructor, which stores each under its layout
 * name and again under other names. The first id it cannot find ends the build with an exception.
 * getRoot returns the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.R;
import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_vibrate: mode, duration and interval, and the start/stop button.
 */
public final class VibrateBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** input_duration: seconds */
    @NonNull
    public final CustomInputView inputDuration;
    /** input_interval: seconds, mode 102 only */
    @NonNull
    public final CustomInputView inputInterval;
    /** select_mode */
    @NonNull
    public final CustomSelectView selectView;
    /** tv_commit */
    @NonNull
    public final SmallTextView commitView;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomInputView durationInput;
    @NonNull
    public final CustomInputView intervalInput;
    @NonNull
    public final CustomSelectView menuSelect;
    @NonNull
    public final SmallTextView valueText;
    @NonNull
    public final CustomInputView detailView;

    /**
     * inputInterval fills three fields (inputInterval, intervalInput and detailView), while the
     * other views get one alias each. All of them point to the same objects, so a change through
     * any name shows through the others.
     */
    public VibrateBinding(@NonNull LinearLayoutCompat root, @NonNull CustomInputView inputDuration, @NonNull CustomInputView inputInterval, @NonNull CustomSelectView selectView, @NonNull SmallTextView commitView) {
        this.root = root;
        this.inputDuration = inputDuration;
        this.inputInterval = inputInterval;
        this.selectView = selectView;
        this.commitView = commitView;
        this.durationInput = inputDuration;
        this.intervalInput = inputInterval;
        this.menuSelect = selectView;
        this.valueText = commitView;
        this.detailView = inputInterval;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /**
     * Inflates with a null parent and attachToParent false, so the returned view is not yet part
     * of any hierarchy. The caller attaches it through getRoot.
     */
    @NonNull
    public static VibrateBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_vibrate, null, false);
        // id always holds the lookup in progress. When a lookup fails, the exception below
        // therefore names that exact view, not the last one in the list.
        int id = R.id.input_duration;
        CustomInputView inputDuration = ViewBindings.findChildViewById(view, id);
        if (inputDuration != null) {
            id = R.id.input_interval;
            CustomInputView inputInterval = ViewBindings.findChildViewById(view, id);
            if (inputInterval != null) {
                id = R.id.select_mode;
                CustomSelectView selectView = ViewBindings.findChildViewById(view, id);
                if (selectView != null) {
                    id = R.id.tv_commit;
                    SmallTextView commitView = ViewBindings.findChildViewById(view, id);
                    if (commitView != null) {
                        // Reached only when all four lookups succeed. The root is cast to
                        // LinearLayoutCompat, so a layout with another root class would throw
                        // ClassCastException here.
                        return new VibrateBinding((LinearLayoutCompat) view, inputDuration, inputInterval, selectView, commitView);
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the stored id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

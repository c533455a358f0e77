/*
 * Inflates the magnetometer layout and returns a binding over its dial, result line and hint. The
 * three views are found one after another, and the first missing one ends inflate with a
 * NullPointerException naming its id. A layout edit that renames any of them therefore shows up
 * when the layout is inflated, not when the view is first used.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.R;
import com.drameto.small.custom.CustomDialView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_metal_detector: the µT dial, the result line and the hint.
 */
public final class MetalDetectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** custom_dial */
    @NonNull
    public final CustomDialView customDial;
    /** tv_result */
    @NonNull
    public final CustomResultView tvResult;
    /** tv_result_hint */
    @NonNull
    public final SmallTextView tvResultHint;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomDialView dialView;
    @NonNull
    public final CustomResultView resultView;
    /**
     * valueText is tvResultHint, the hint line, not tvResult.
     */
    @NonNull
    public final SmallTextView valueText;

    public MetalDetectorBinding(@NonNull LinearLayoutCompat root, @NonNull CustomDialView customDial, @NonNull CustomResultView tvResult, @NonNull SmallTextView tvResultHint) {
        this.root = root;
        this.customDial = customDial;
        this.tvResult = tvResult;
        this.tvResultHint = tvResultHint;
        this.dialView = customDial;
        this.resultView = tvResult;
        this.valueText = tvResultHint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static MetalDetectorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout is inflated detached, and its root layout attributes are
        // not applied until it is attached. The root must be a LinearLayoutCompat for the cast in
        // the return.
        View view = inflater.inflate(R.layout.activity_metal_detector, null, false);
        int id = R.id.custom_dial;
        CustomDialView customDial = ViewBindings.findChildViewById(view, id);
        if (customDial != null) {
            // Resetting id before each lookup makes the exception text name the exact view that
            // was not found.
            id = R.id.tv_result;
            CustomResultView tvResult = ViewBindings.findChildViewById(view, id);
            if (tvResult != null) {
                id = R.id.tv_result_hint;
                SmallTextView tvResultHint = ViewBindings.findChildViewById(view, id);
                if (tvResultHint != null) {
                    // The constructor stores the three found views and also fills the alias fields
                    // with the same objects.
                    return new MetalDetectorBinding((LinearLayoutCompat) view, customDial, tvResult, tvResultHint);
                }
            }
        }
        // Example: if tv_result_hint were absent, the two earlier lookups succeed, id holds
        // R.id.tv_result_hint, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

/*
 * Holds the views of the rounded image screen. Five constructor views fill ten final fields, and
 * every non-root view is reachable under more than one name. The caller finds and passes every
 * view, since the class does no lookup or inflation.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.custom.CustomSeekBarView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_image_round (圆角图): stroke colour swatch, preview and the corner and stroke
 * seek bars. imageView/d, colorPreview, radiusItem and strokeItem are the names other callers use
 * for the same views.
 */
public final class ActivityImageRoundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View btnSelectColor;
    @NonNull
    public final AppCompatImageView ivDisplay;
    @NonNull
    public final CustomSeekBarView seekRound;
    @NonNull
    public final CustomSeekBarView seekStroke;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView d;
    @NonNull
    public final View colorPreview;
    @NonNull
    public final CustomSeekBarView radiusItem;
    @NonNull
    public final CustomSeekBarView strokeItem;

    public ActivityImageRoundBinding(@NonNull ConstraintLayout root, @NonNull View btnSelectColor,
                                     @NonNull AppCompatImageView ivDisplay, @NonNull CustomSeekBarView seekRound,
                                     @NonNull CustomSeekBarView seekStroke) {
        this.root = root;
        this.btnSelectColor = btnSelectColor;
        this.ivDisplay = ivDisplay;
        this.seekRound = seekRound;
        this.seekStroke = seekStroke;
        // ivDisplay now has three names, ivDisplay, imageView and d, all the same instance.
        this.imageView = ivDisplay;
        this.d = ivDisplay;
        // colorPreview is the btnSelectColor view. radiusItem is seekRound and strokeItem is
        // seekStroke, so each pair is one instance.
        this.colorPreview = btnSelectColor;
        this.radiusItem = seekRound;
        this.strokeItem = seekStroke;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root, as ViewBinding requires.
        return this.root;
    }
}

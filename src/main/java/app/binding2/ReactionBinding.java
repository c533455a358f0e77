/*
 * Holds the views of the reaction test screen. Its root is kept as a plain View rather than a
 * specific layout class. The constructor stores five views and then stores each again under a
 * second name, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_reaction: the test type, the tip, best and average times and the tap region.
 */
public final class ReactionBinding implements ViewBinding {
    @NonNull
    public final View root;
    /** select_mode */
    @NonNull
    public final CustomSelectView selectMode;
    /** tv_average */
    @NonNull
    public final SmallTextView tvAverage;
    /** tv_highest */
    @NonNull
    public final SmallTextView tvHighest;
    /** tv_tips */
    @NonNull
    public final SmallTextView tvTips;
    /** v_region */
    @NonNull
    public final SmallTextView vRegion;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomSelectView titleSelect;
    @NonNull
    public final SmallTextView statusText;
    @NonNull
    public final SmallTextView badgeView;
    @NonNull
    public final SmallTextView bestText;
    @NonNull
    public final SmallTextView averageText;

    /**
     * vRegion becomes statusText and tvTips becomes badgeView. Text written through statusText
     * therefore appears in the tap region, and text written through badgeView appears in the tip.
     * The other three aliases pair selectMode, tvHighest and tvAverage with titleSelect, bestText
     * and averageText.
     */
    public ReactionBinding(@NonNull View root, @NonNull CustomSelectView selectMode, @NonNull SmallTextView tvAverage, @NonNull SmallTextView tvHighest, @NonNull SmallTextView tvTips, @NonNull SmallTextView vRegion) {
        this.root = root;
        this.selectMode = selectMode;
        this.tvAverage = tvAverage;
        this.tvHighest = tvHighest;
        this.tvTips = tvTips;
        this.vRegion = vRegion;
        this.titleSelect = selectMode;
        this.statusText = vRegion;
        this.badgeView = tvTips;
        this.bestText = tvHighest;
        this.averageText = tvAverage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root that the constructor received, unchanged.
        return this.root;
    }
}

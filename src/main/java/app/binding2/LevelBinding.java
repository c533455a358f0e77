/*
 * Binds the level screen, which holds a CustomLevelView and a SmallTextView. The static inflate
 * method builds the binding itself, locating both views by id and throwing if either is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.drameto.small.R;
import com.drameto.small.custom.CustomLevelView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LevelBinding implements ViewBinding {
    /**
     * The root is kept as a plain View, so inflate needs no cast and works whatever container type
     * the layout's top element is.
     */
    @NonNull
    public final View root;
    @NonNull
    public final CustomLevelView levelView;
    @NonNull
    public final SmallTextView titleView;
    /** tv_result_hint: the same view as titleView, under the name LevelActivity uses */
    @NonNull
    public final SmallTextView tvResultHint;

    public LevelBinding(@NonNull View root, @NonNull CustomLevelView levelView, @NonNull SmallTextView titleView) {
        this.root = root;
        this.levelView = levelView;
        this.titleView = titleView;
        this.tvResultHint = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    /** activity_level: custom_level and tv_result_hint */
    @NonNull
    public static LevelBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_level, null, false);
        int id = R.id.custom_level;
        CustomLevelView levelView = ViewBindings.findChildViewById(view, id);
        if (levelView != null) {
            id = R.id.tv_result_hint;
            SmallTextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                return new LevelBinding(view, levelView, titleView);
            }
        }
        // Reached only when a lookup returned null; id still holds the id of that failed lookup,
        // so the message names custom_level or tv_result_hint.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

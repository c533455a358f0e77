/*
 * Binds a LinearLayoutCompat root that contains a CustomMarqueeView; both references are passed in
 * ready-made, and getRoot returns the layout for attaching to a parent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomMarqueeView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final CustomMarqueeView marqueeView;

    public MarqueeBinding(@NonNull LinearLayoutCompat root, @NonNull CustomMarqueeView marqueeView) {
        this.root = root;
        this.marqueeView = marqueeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}

package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.drameto.indicator.EaseIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_disassemble_gif (拆解GIF): the frame pager and its dot indicator.
 * indicatorView and viewPager are the names other callers use for the same views.
 */
public final class AnalysisGifBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EaseIndicatorView indicator;
    @NonNull
    public final ViewPager2 vpImage;
    @NonNull
    public final EaseIndicatorView indicatorView;
    @NonNull
    public final ViewPager2 viewPager;

    public AnalysisGifBinding(@NonNull ConstraintLayout root, @NonNull EaseIndicatorView indicator,
                              @NonNull ViewPager2 vpImage) {
        this.root = root;
        this.indicator = indicator;
        this.vpImage = vpImage;
        this.indicatorView = indicator;
        this.viewPager = vpImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_over_time_month: the month header of the overtime list.
 */
public final class MonthItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** tv_item_over_time_month_e: the month's short English name */
    @NonNull
    public final SmallTextView firstView;
    /** tv_item_over_time_month_n: the month number */
    @NonNull
    public final SmallTextView secondView;

    public MonthItemBinding(@NonNull LinearLayoutCompat root, @NonNull SmallTextView firstView,
            @NonNull SmallTextView secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

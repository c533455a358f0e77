/*
 * Copies a value from an observed source into one view of a vibrate screen binding, chosen by
 * kind. Kind 0 sets the value text. Kind 1 shows a menu entity's title in the menu selector. Any
 * other kind sets the detail view's visibility. Each call returns Unit.INSTANCE, so it can serve
 * as a Kotlin Function1 observer.
 */
package app.ui;

import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.view.tools.device.VibrateActivity;

import app.binding2.VibrateBinding;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ViewBinder implements Function1 {
    public final int kind;
    public final VibrateBinding views;

    public ViewBinder(VibrateBinding vibrateBinding, int kind) {
        this.kind = kind;
        this.views = vibrateBinding;
    }

    @Override
    public final Object invoke(Object value) {
        Object unit = Unit.INSTANCE;
        VibrateBinding vibrateBinding = this.views;
        switch (this.kind) {
            case 0: {
                String text = (String)value;
                vibrateBinding.valueText.setText(text);
                break;
            }
            case 1: {
                MenuItemEntity entity = (MenuItemEntity)value;
                vibrateBinding.menuSelect.setSelectText(entity.getTitle());
                break;
            }
            default: {
                // The Integer is unboxed for setVisibility, so a null value throws
                // NullPointerException.
                Integer visibility = (Integer)value;
                vibrateBinding.detailView.setVisibility(visibility);
            }
        }
        return unit;
    }
}

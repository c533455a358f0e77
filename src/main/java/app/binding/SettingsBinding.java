package app.binding;

import com.drameto.dialog.entity.MenuItemEntity;

import app.binding2.LedBinding;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Shows a value chosen on the LED screen in the matching view of its binding.
public final class SettingsBinding implements Function1, Observer<Object> {

    public final LedBinding page;
    public final int kind;

    public SettingsBinding(LedBinding bridge, int kind) { this.page = bridge; this.kind = kind; }

    // As the observer of the LED screen's live data: shows each new value
    @Override
    public final void onChanged(Object model) {
        invoke(model);
    }

    @Override
    public final Object invoke(Object model) {
        Unit setter = Unit.INSTANCE;
        LedBinding bridge = this.page;
        // kind fixes the model type: 0 expects a String, every other value a MenuItemEntity; a
        // mismatched model throws ClassCastException.
        switch (kind) {
            case 0: {
                String text = (String) model;
                bridge.textInput.setInputText(text);
                return setter;
            }
            // Source order does not matter here: default catches every kind except 0 and 1.
            default: {
                MenuItemEntity entity = (MenuItemEntity) model;
                bridge.firstSelect.setSelectText(entity.getTitle());
                return setter;
            }
            case 1: {
                MenuItemEntity entity = (MenuItemEntity) model;
                bridge.secondSelect.setSelectText(entity.getTitle());
                return setter;
            }
        }
    }
}

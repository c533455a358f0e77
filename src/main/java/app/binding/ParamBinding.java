/*
 * Pushes each value it receives into one view of a ParamPage, chosen by kind. The same object
 * serves as a Kotlin Function1 and as a LiveData Observer; onChanged forwards to invoke, which
 * always returns Unit.
 */
package app.binding;

import com.drameto.dialog.entity.MenuItemEntity;

import app.binding2.ParamPage;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Shows values chosen on the wooden fish screen in the views of its binding.
public final class ParamBinding implements Function1, Observer<Object> {

    public final ParamPage page;
    /**
     * Kinds 0 and 1 expect an Integer, kind 2 a MenuItemEntity, and any other value a String; a
     * model of another type fails the cast.
     */
    public final int kind;

    public ParamBinding(ParamPage bridge, int kind) { this.page = bridge; this.kind = kind; }

    // As the observer of the wooden fish screen's live data: shows each new value
    @Override
    public final void onChanged(Object model) {
        invoke(model);
    }

    @Override
    public final Object invoke(Object model) {
        Unit setter = Unit.INSTANCE;
        ParamPage bridge = this.page;
        switch (kind) {
            case 2: {
                MenuItemEntity entity = (MenuItemEntity) model;
                bridge.selectView.setSelectText(entity.getTitle());
                return setter;
            }
            default: {
                String text = (String) model;
                bridge.label.setText(text);
                return setter;
            }
            case 0: {
                Integer depth = (Integer) model;
                // An Integer such as 12 is shown as the text "12"; a null model throws in
                // toString.
                bridge.firstInput.setInputText(depth.toString());
                return setter;
            }
            case 1: {
                Integer density = (Integer) model;
                bridge.secondInput.setInputText(density.toString());
                return setter;
            }
        }
    }
}

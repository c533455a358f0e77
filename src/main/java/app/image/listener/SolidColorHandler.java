/*
 * Pushes values into the create-color-image screen's views, one target per kind. Kind 0 shows a
 * bitmap, kind 1 sets the select item's text, kind 2 fills the height input, and any other kind
 * fills the width input.
 */
package app.image.listener;

import android.graphics.Bitmap;

import app.binding2.ActivityCreateColorImageBinding;
import kotlin.jvm.functions.Function1;
import com.drameto.small.view.tools.image.SolidColorActivity;

public final class SolidColorHandler implements Function1 {
    public final int kind;
    public final ActivityCreateColorImageBinding binding;

    @Override
    public final Object invoke(Object obj) {
        ActivityCreateColorImageBinding activityCreateColorImageBinding = this.binding;
        switch (this.kind) {
            case 0: {
                // The argument's type must match the kind; a mismatch throws ClassCastException at
                // the cast.
                Bitmap bitmap = (Bitmap)obj;
                activityCreateColorImageBinding.imageView.setImageBitmap(bitmap);
                break;
            }
            case 1: {
                String str = (String)obj;
                activityCreateColorImageBinding.selectItem.setSelectText(str);
                break;
            }
            case 2: {
                Integer num = (Integer)obj;
                // The number is shown as decimal text, so 1080 becomes "1080". A null Integer
                // throws NullPointerException.
                activityCreateColorImageBinding.heightInput.setInputText(num.toString());
                break;
            }
            default: {
                Integer num = (Integer)obj;
                activityCreateColorImageBinding.widthInput.setInputText(num.toString());
                break;
            }
        }
        // Unit is returned for every kind to satisfy the Function1 contract.
        return kotlin.Unit.INSTANCE;
    }

    public SolidColorHandler(ActivityCreateColorImageBinding activityCreateColorImageBinding, int kind) {
        this.kind = kind;
        this.binding = activityCreateColorImageBinding;
    }
}

/*
 * Maps source elements to target elements carrying the same value and passes other elements
 * through. The kind field only selects a branch in b(), which PreDrawListener calls on its first
 * pre-draw pass.
 */
package app.compat2;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.textfield.w_2;
import com.drameto.small.view.IndexActivity;

import mapping.Element;
import mapping.ElementMapper;
import mapping.SourceElement;
import mapping.TargetElement;

public final class WindowInsetsDelegate implements ElementMapper, w_2 {
    public final int kind;
    private final void cleanup() {
    }

    @Override
    public Element map(Element element) {
        int maskState = MaskableFrameLayout.g;
        // A source element is replaced by a target element carrying the same value.
        if (element instanceof SourceElement) {
            return new TargetElement(((SourceElement) element).value);
        }
        // Any element that is not a SourceElement, including a TargetElement, is returned as the
        // same instance.
        return element;
    }

    public void b() {
        // Kind 0 does nothing; any other kind only reads IndexActivity.defaultCode and returns.
        switch (this.kind) {
            case 0:
                break;
            default:
                int defaultCode = IndexActivity.defaultCode;
                break;
        }
    }

    public WindowInsetsDelegate(int kind) {
        this.kind = kind;
    }
}

/*
 * Holds the four views of the agreement dialog. The constructor sets each one once, and the fields
 * are final after that. The class does no lookup or inflation, so the caller finds and passes
 * every view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_agreement: the refuse and accept buttons and the text holding the link.
 */
public final class AgreementDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final SmallTextView btnNegative;
    @NonNull
    public final SmallTextView btnPositive;
    @NonNull
    public final AppCompatTextView tvAction;

    public AgreementDialogBinding(@NonNull LinearLayoutCompat root, @NonNull SmallTextView btnNegative,
            @NonNull SmallTextView btnPositive, @NonNull AppCompatTextView tvAction) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayoutCompat root, as ViewBinding requires.
        return this.root;
    }
}

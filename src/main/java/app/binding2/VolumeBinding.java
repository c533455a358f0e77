package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drameto.small.custom.CustomDialView;
import com.drameto.small.custom.CustomResultView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_volume_detection: the dB dial, the level line and the start/stop button.
 */
public final class VolumeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /** btn_launch */
    @NonNull
    public final SmallTextView btnLaunch;
    /** dial */
    @NonNull
    public final CustomDialView dial;
    /** tv_result */
    @NonNull
    public final CustomResultView tvResult;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final SmallTextView valueText;
    @NonNull
    public final CustomDialView dialView;
    @NonNull
    public final CustomResultView resultView;

    public VolumeBinding(@NonNull ConstraintLayout root, @NonNull SmallTextView btnLaunch, @NonNull CustomDialView dial, @NonNull CustomResultView tvResult) {
        this.root = root;
        this.btnLaunch = btnLaunch;
        this.dial = dial;
        this.tvResult = tvResult;
        this.valueText = btnLaunch;
        this.dialView = dial;
        this.resultView = tvResult;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

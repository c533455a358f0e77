/*
 * Holds the LED banner screen's views as passed in: the text input, two selectors and the show
 * button. The input and the two selectors each also get generic names, which alias the field
 * stored under the layout id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomInputView;
import com.drameto.small.custom.CustomSelectView;
import com.drameto.small.custom.SmallTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_led: the banner text, speed, day/night mode and the show button.
 */
public final class LedBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    /** btn_open_led */
    @NonNull
    public final SmallTextView btnOpenLed;
    /** input_title */
    @NonNull
    public final CustomInputView inputTitle;
    /** select_night */
    @NonNull
    public final CustomSelectView selectNight;
    /** select_speed */
    @NonNull
    public final CustomSelectView selectSpeed;
    /**
     * The same views under the names the screen's actions and callbacks use
     */
    @NonNull
    public final CustomInputView inputField;
    /**
     * inputField and textInput both alias inputTitle, the banner text, so text read through any of
     * the three names is the same.
     */
    @NonNull
    public final CustomInputView textInput;
    /**
     * firstSelect is selectNight and secondSelect is selectSpeed. They follow the constructor's
     * parameter order, not the class comment's order of speed before mode.
     */
    @NonNull
    public final CustomSelectView firstSelect;
    @NonNull
    public final CustomSelectView secondSelect;

    public LedBinding(@NonNull LinearLayoutCompat root, @NonNull SmallTextView btnOpenLed, @NonNull CustomInputView inputTitle, @NonNull CustomSelectView selectNight, @NonNull CustomSelectView selectSpeed) {
        this.root = root;
        this.btnOpenLed = btnOpenLed;
        this.inputTitle = inputTitle;
        this.selectNight = selectNight;
        this.selectSpeed = selectSpeed;
        this.inputField = inputTitle;
        this.textInput = inputTitle;
        this.firstSelect = selectNight;
        this.secondSelect = selectSpeed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

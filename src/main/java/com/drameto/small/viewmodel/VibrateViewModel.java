/*
 * Backs a vibration screen with two modes, an on/off flag and a runnable posted on the main
 * handler. The flag and the selected mode are each mapped to view state through ViewStateMapper.
 * When the view model is cleared, vibration is cleaned up and any pending post of the runnable is
 * removed.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.DeviceTools;
import com.drameto.tools.StringToolsKt;
import com.drameto.tools.ThreadTools;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import app.ui.RunnableTask;

public final class VibrateViewModel extends PageViewModel {
    public final ArrayList<MenuItemEntity> modes = CollectionsKt.arrayListOf(new MenuItemEntity[]{new MenuItemEntity(101, StringToolsKt.getString(R.string.vibrate_mode_1), true), new MenuItemEntity(102, StringToolsKt.getString(R.string.vibrate_mode_2), false)});
    public final MutableLiveData<MenuItemEntity> selectedMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
    /**
     * Each mapping runs only while it has an active observer, and again whenever its source value
     * changes.
     */
    public final LiveData<Object> enabledState = Transformations.map((LiveData) this.enabled, new ViewStateMapper(7));
    public final LiveData<Object> modeState = Transformations.map((LiveData) this.selectedMode, new ViewStateMapper(8));
    /**
     * The same runnable instance is kept for the model's whole life, so removeCallbacks in
     * onCleared can find and cancel what was posted.
     */
    public final RunnableTask vibrateRunnable = new RunnableTask(this, 11);

    public VibrateViewModel() {
        // The first mode (101) starts selected, which matches its true flag in modes.
        this.selectedMode.setValue(this.modes.get(0));
    }

    @Override
    public final void onCleared() {
        // Vibration is cleaned up first, then any queued post of the runnable is removed, so it
        // cannot start vibrating again after the screen is gone.
        DeviceTools.INSTANCE.cleanVibrate();
        ThreadTools.INSTANCE.getMainHandler().removeCallbacks(this.vibrateRunnable);
    }
}

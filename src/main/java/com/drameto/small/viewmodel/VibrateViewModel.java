package com.drameto.small.viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.m_2;

import app.loading.PageViewModel;
import com.drameto.dialog.entity.MenuItemEntity;
import com.drameto.small.R;
import com.drameto.tools.DeviceTools;
import com.drameto.tools.StringToolsKt;
import com.drameto.tools.ThreadTools;

import java.util.ArrayList;

import kotlin.collections.l_2;
import app.ui.RunnableTask;

public final class VibrateViewModel extends PageViewModel {
    public final ArrayList<MenuItemEntity> modes = l_2.a0(new MenuItemEntity[]{new MenuItemEntity(101, StringToolsKt.getString(R.string.vibrate_mode_1), true), new MenuItemEntity(102, StringToolsKt.getString(R.string.vibrate_mode_2), false)});
    public final K_2 selectedMode = new K_2();
    public final K_2 enabled = new K_2(false);
    /**
     * Both mapped fields read enabled and selectedMode, so they must stay below them.
     */
    public final J_2 enabledState = m_2.i(this.enabled, new StateMapper(7));
    public final J_2 modeState = m_2.i(this.selectedMode, new StateMapper(8));
    public final RunnableTask vibrateRunnable = new RunnableTask(this, 11);

    public VibrateViewModel() {
        // Starts on the first mode, which matches its true flag.
        this.selectedMode.j(this.modes.get(0));
    }

    /**
     * Stops vibration and removes the pending vibrateRunnable, so nothing fires after the model is
     * cleared.
     */
    @Override
    public final void onCleared() {
        DeviceTools.INSTANCE.cleanVibrate();
        ThreadTools.INSTANCE.getMainHandler().removeCallbacks(this.vibrateRunnable);
    }
}

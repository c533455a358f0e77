package com.drameto.small.repo;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import app.AppContextKt;

import app.store.DataStores;

import com.drameto.small.MyApplication;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

/**
 * LED settings live in the store from getOtherDataStore2, separate from the BMI values kept in
 * getFindDataStore2.
 */
public final class LedPrefs {

    /**
     * Title is a string key; speed and night mode use int keys.
     */
    public static final Preferences.Key titleKey = PreferencesKeys.stringKey("led_title");

    public static final Preferences.Key speedKey = PreferencesKeys.intKey("led_speed");

    public static final Preferences.Key nightModeKey = PreferencesKeys.intKey("led_night_mode");

    public static RoutedFlow observeNightMode() {
        MyApplication application = MyApplication.object;
        Flow data = DataStores.getOtherDataStore2(AppContextKt.getAppContext()).getData();
        LedRepo$getLedNightMode$1 transform = new LedRepo$getLedNightMode$1(null);
        kotlinx.coroutines.flow.D_2 flow = new kotlinx.coroutines.flow.D_2(data, transform);
        // 13, 14 and 15 in these methods must stay equal to the LED cases in RoutedFlow.
        return new RoutedFlow(flow, 13);
    }

    public static RoutedFlow observeSpeed() {
        MyApplication application = MyApplication.object;
        Flow data = DataStores.getOtherDataStore2(AppContextKt.getAppContext()).getData();
        LedRepo$getLedSpeed$1 transform = new LedRepo$getLedSpeed$1(null);
        kotlinx.coroutines.flow.D_2 flow = new kotlinx.coroutines.flow.D_2(data, transform);
        return new RoutedFlow(flow, 14);
    }

    public static RoutedFlow observeTitle() {
        MyApplication application = MyApplication.object;
        Flow data = DataStores.getOtherDataStore2(AppContextKt.getAppContext()).getData();
        LedRepo$getLedTitle$1 transform = new LedRepo$getLedTitle$1(null);
        kotlinx.coroutines.flow.D_2 flow = new kotlinx.coroutines.flow.D_2(data, transform);
        return new RoutedFlow(flow, 15);
    }

    /**
     * Title, speed and night mode go into one edit call. This returns the suspend marker if the
     * edit suspends, otherwise Unit.
     */
    public static Object insertLedParams(String title, int speed, int nightMode, Continuation continuation) {
        MyApplication application = MyApplication.object;
        Object objEdit = PreferencesKt.edit(DataStores.getOtherDataStore2(AppContextKt.getAppContext()), new LedRepo$insertLedParams$2(title, speed, nightMode, null), continuation);
        return objEdit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : core.Unit.INSTANCE;
    }
}

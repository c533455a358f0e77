/*
 * Reads and writes LED settings (title, speed and night mode) in the DataStore returned by
 * getOtherDataStore2. Each observe method passes the store's data flow through catchLedPreferences
 * and then mapLedPreferences. The case number it hands over selects which value is emitted.
 * insertLedParams saves all three settings in one edit.
 */
package com.drameto.small.repo;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import app.AppContextKt;

import app.store.DataStores;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class LedPrefs {

    /**
     * The title is a string key; speed and night mode are int keys in the same store.
     */
    public static final Preferences.Key<String> titleKey = PreferencesKeys.stringKey("led_title");

    public static final Preferences.Key<Integer> speedKey = PreferencesKeys.intKey("led_speed");

    public static final Preferences.Key<Integer> nightModeKey = PreferencesKeys.intKey("led_night_mode");

    /**
     * The observe methods are instance methods, unlike the static insertLedParams, so reading
     * needs a LedPrefs object while writing does not.
     */
    public Flow<Integer> observeNightMode() {
        Flow data = DataStores.getOtherDataStore2(AppContextKt.getAppContext()).getData();
        Flow flow = LedRepoKt.catchLedPreferences(data);
        // 13, 14 and 15 in these methods must stay equal to the LED cases in mapLedPreferences.
        return LedRepoKt.mapLedPreferences(flow, 13);
    }

    /**
     * Case 14 selects the speed value, emitted as Integer.
     */
    public Flow<Integer> observeSpeed() {
        Flow data = DataStores.getOtherDataStore2(AppContextKt.getAppContext()).getData();
        Flow flow = LedRepoKt.catchLedPreferences(data);
        return LedRepoKt.mapLedPreferences(flow, 14);
    }

    /**
     * Case 15 selects the title value, emitted as String.
     */
    public Flow<String> observeTitle() {
        Flow data = DataStores.getOtherDataStore2(AppContextKt.getAppContext()).getData();
        Flow flow = LedRepoKt.catchLedPreferences(data);
        return LedRepoKt.mapLedPreferences(flow, 15);
    }

    /**
     * The edit block comes from ledParamsEdit with all three values, so a single call replaces
     * title, speed and night mode together.
     */
    public static Object insertLedParams(String title, int speed, int nightMode, Continuation continuation) {
        Object objEdit = PreferencesKt.edit(DataStores.getOtherDataStore2(AppContextKt.getAppContext()), LedRepoKt.ledParamsEdit(title, speed, nightMode), continuation);
        // Returns COROUTINE_SUSPENDED if the edit suspends; otherwise it returns
        // kotlin.Unit.INSTANCE, not the core.Unit used in BodyMassIndexPrefs.
        return objEdit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : kotlin.Unit.INSTANCE;
    }
}

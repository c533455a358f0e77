/*
 * Saves and observes a body mass index entry: weight, height and definition id, all held in the
 * DataStore returned by getFindDataStore2. Each observe method takes that store's data flow and
 * pairs it with a transform object inside a D_2 flow. It then wraps the result in a RoutedFlow
 * whose variant (0, 1 or 2) picks the mapper that reaches the caller's collector.
 * insertBodyMassIndex writes all three values in one edit call.
 */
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

public final class BodyMassIndexPrefs {

    /**
     * Weight and height are stored as strings, so no number parsing or validation happens on
     * write.
     */
    public static final Preferences.Key weightKey = PreferencesKeys.stringKey("key_bmi_weight");

    public static final Preferences.Key heightKey = PreferencesKeys.stringKey("key_bmi_height");

    /**
     * The definition id is the only int value here, and it pairs with variant 0 in RoutedFlow.
     */
    public static final Preferences.Key definitionKey = PreferencesKeys.intKey("key_bmi_definition");

    /**
     * Variant 0 must match the definition-id case in RoutedFlow.collect. Each call builds a new
     * flow, and nothing is read until it is collected.
     */
    public static RoutedFlow observeDefinitionId() {
        MyApplication application = MyApplication.object;
        Flow data = DataStores.getFindDataStore2(AppContextKt.getAppContext()).getData();
        BodyMassIndexRepo$getBodyMassIndexDefinitionId$1 transform = new BodyMassIndexRepo$getBodyMassIndexDefinitionId$1(null);
        kotlinx.coroutines.flow.D_2 flow = new kotlinx.coroutines.flow.D_2(data, transform);
        return new RoutedFlow(flow, 0);
    }

    /**
     * Variant 1 must match RoutedFlow's height case; changing either side alone routes values
     * through the wrong mapper.
     */
    public static RoutedFlow observeHeight() {
        MyApplication application = MyApplication.object;
        Flow data = DataStores.getFindDataStore2(AppContextKt.getAppContext()).getData();
        BodyMassIndexRepo$getBodyMassIndexHeight$1 transform = new BodyMassIndexRepo$getBodyMassIndexHeight$1(null);
        kotlinx.coroutines.flow.D_2 flow = new kotlinx.coroutines.flow.D_2(data, transform);
        return new RoutedFlow(flow, 1);
    }

    /**
     * Variant 2 must match RoutedFlow's weight case.
     */
    public static RoutedFlow observeWeight() {
        MyApplication application = MyApplication.object;
        Flow data = DataStores.getFindDataStore2(AppContextKt.getAppContext()).getData();
        BodyMassIndexRepo$getBodyMassIndexWeight$1 transform = new BodyMassIndexRepo$getBodyMassIndexWeight$1(null);
        kotlinx.coroutines.flow.D_2 flow = new kotlinx.coroutines.flow.D_2(data, transform);
        return new RoutedFlow(flow, 2);
    }

    /**
     * A suspend function in continuation form: the caller's continuation goes straight into
     * PreferencesKt.edit with one edit block carrying all three values.
     */
    public static Object insertBodyMassIndex(String weight, String height, int definitionId, Continuation continuation) {
        MyApplication application = MyApplication.object;
        Object objEdit = PreferencesKt.edit(DataStores.getFindDataStore2(AppContextKt.getAppContext()), new BodyMassIndexRepo$insertBodyMassIndex$2(weight, height, definitionId, null), continuation);
        // If edit suspends, its marker is passed up so the caller suspends too; any finished
        // result is replaced by core.Unit.INSTANCE.
        return objEdit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : core.Unit.INSTANCE;
    }
}

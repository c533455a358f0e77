/*
 * An androidx.startup initializer that stores the application context in HammerContext.appContext
 * when the app starts and depends on no other initializers.
 */
package com.drameto.hammer;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

public class HammerInitializer implements Initializer<Object> {
    @Override
    public final Object create(Context context) {
        HammerContext.appContext = context.getApplicationContext();
        return true;
    }

    @Override
    public final List dependencies() {
        return new ArrayList<>();
    }
}

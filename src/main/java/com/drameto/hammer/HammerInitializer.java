package com.drameto.hammer;

import android.content.Context;

import startup.StartupInitializer;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs at startup and has no dependencies, so it can run in any order among the other
 * initializers.
 */
public class HammerInitializer implements StartupInitializer {
    @Override
    public final Object create(Context context) {
        // Keeps the application context rather than the caller's context, so the static reference
        // does not hold an activity after it is destroyed.
        d_2.b = context.getApplicationContext();
        return true;
    }

    @Override
    public final List dependencies() {
        return new ArrayList<>();
    }
}

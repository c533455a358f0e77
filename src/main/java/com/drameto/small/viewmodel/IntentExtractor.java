/*
 * Reads one value from a stored Intent when invoked. Index 0 returns the int toolId extra, and any
 * other index returns the filePath extra.
 */
package com.drameto.small.viewmodel;

import android.content.Intent;

public final class IntentExtractor implements d3.a_2 {

    public final int index;
    public final Intent intent;

    public IntentExtractor(int index, Intent intent) {
        this.index = index;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        String it;
        switch (this.index) {
            case 0:
                // Returns -1 when the extra is missing.
                return this.intent.getIntExtra("toolId", -1);
            default:
                it = this.intent.getStringExtra("filePath");
                // A missing path becomes an empty string, so callers never receive null.
                return it == null ? "" : it;
        }
    }

}

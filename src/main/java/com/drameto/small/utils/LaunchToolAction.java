/*
 * Kotlin no-argument function that opens the activity registered for a tool id and then announces
 * the launch through a local broadcast.
 */
package com.drameto.small.utils;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drameto.dialog.tools.ToastTools;

import kotlin.jvm.functions.Function0;

public final class LaunchToolAction implements Function0 {
    public final FragmentActivity activity;
    public final int toolId;

    public LaunchToolAction(FragmentActivity activity, int toolId) {
        this.activity = activity;
        this.toolId = toolId;
    }

    @Override
    public final Object invoke() {
        FragmentActivity context = this.activity;
        int toolId = this.toolId;

        try {
            // If findToolClass or startActivity throws, the broadcast below is skipped and the
            // exception message is shown as a toast, so RECENTLY_CHANGE_EVENT goes out only after
            // a successful start.
            Intent intent = new Intent(context, ToolRegistry.findToolClass(toolId));
            context.startActivity(intent);

            Intent localIntent = new Intent();
            localIntent.setAction("RECENTLY_CHANGE_EVENT");
            localIntent.putExtra("broadcast_tools_id", toolId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
        } catch (Exception e) {
            ToastTools.INSTANCE.show(e.getMessage());
        }
        // Unit is returned on both paths, as Kotlin callers of Function0 expect.
        return kotlin.Unit.INSTANCE;
    }
}

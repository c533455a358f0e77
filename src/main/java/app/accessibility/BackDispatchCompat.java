/*
 * Static helpers that cast an opaque object to an OnBackInvokedCallback, read typed parcelable
 * lists from an Intent or Bundle, and register a back callback.
 */
package app.accessibility;

import android.content.Intent;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.drameto.media.entity.MediaInfo;
import com.drameto.small.entity.BottomDialogTextEntity;

import java.util.ArrayList;

// Static helpers for typed extras and back callbacks.
public abstract class BackDispatchCompat {

    public static OnBackInvokedCallback toBackCallback(Object opaque) {
        return (OnBackInvokedCallback) opaque;
    }

    public static ArrayList<MediaInfo> getSelectedMedia(Intent data) {
        // The class-taking overloads used here and below exist from API 33.
        return data.getParcelableArrayListExtra("result_media_select", MediaInfo.class);
    }

    public static ArrayList<BottomDialogTextEntity> getMessageEntities(Bundle bundle) {
        return bundle.getParcelableArrayList("msg", BottomDialogTextEntity.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher mgr, OnBackInvokedCallback cb) {
        // The first argument is the callback priority, given here as a fixed value.
        mgr.registerOnBackInvokedCallback(1000000, cb);
    }
}

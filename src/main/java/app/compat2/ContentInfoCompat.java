/*
 * Static one-line wrappers around platform calls: building a ContentInfo with flags, link URI and
 * extras, and reading rounded corners from window insets.
 */
package app.compat2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ContentInfoCompat {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static RoundedCorner getFirstRoundedCorner(WindowInsets windowInsets) {
        // Position 0 is the top-left rounded corner; the result is null when the display has none
        // there.
        return windowInsets.getRoundedCorner(0);
    }

    public static void applyFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getSecondRoundedCorner(WindowInsets windowInsets) {
        // Position 1 is the top-right rounded corner.
        return windowInsets.getRoundedCorner(1);
    }
}

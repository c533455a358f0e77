/*
 * Binds a LinearLayoutCompat root containing a WebView; the binding only stores both views, and
 * its users apply any page loading or settings through webView.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class WebBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final WebView webView;

    public WebBinding(@NonNull LinearLayoutCompat root, @NonNull WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}

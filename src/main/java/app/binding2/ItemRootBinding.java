/*
 * Groups two CustomItemRootView rows under a LinearLayoutCompat root; the constructor stores the
 * three views as given, and getRoot returns the layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.custom.CustomItemRootView;

import androidx.viewbinding.ViewBinding;

public final class ItemRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final CustomItemRootView firstItemRoot;

  @NonNull
  public final CustomItemRootView secondItemRoot;

  /**
   * Both rows share one type, so swapping first and second compiles without error.
   */
  public ItemRootBinding(@NonNull LinearLayoutCompat root,
      @NonNull CustomItemRootView firstItemRoot, @NonNull CustomItemRootView secondItemRoot) {
    this.root = root;
    this.firstItemRoot = firstItemRoot;
    this.secondItemRoot = secondItemRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

/*
 * Gathers the views of the home screen into one object, all supplied by the caller: the drawer
 * root, the menu button and search row, the three lists and the navigation view. It does no
 * lookups and no wiring, so listeners and adapters must be attached by whoever holds the binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.custom.SmallTextView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_index: a DrawerLayout root (also held as drawerLayout) with the title row,
 * the search box, the daily, recent and group lists, and the navigation drawer.
 */
public final class IndexBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout root;
    @NonNull
    public final AppCompatImageButton btnMenu;
    @NonNull
    public final SmallTextView btnSearch;
    /**
     * drawerLayout is a separate constructor parameter from root. Whether it is the same
     * DrawerLayout depends only on what the caller passes; nothing here enforces it.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final LinearLayoutCompat layoutMainContent;
    @NonNull
    public final LinearLayoutCompat layoutMainTitle;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final RecyclerView rvDaily;
    @NonNull
    public final RecyclerView rvRecently;
    /**
     * rvDaily, rvRecently and rvTools are three separate RecyclerViews. Each needs its own adapter
     * and layout manager before it shows any items.
     */
    @NonNull
    public final RecyclerView rvTools;
    /**
     * tvRecently is a plain AppCompatTextView, separate from the rvRecently list.
     */
    @NonNull
    public final AppCompatTextView tvRecently;

    public IndexBinding(@NonNull DrawerLayout root, @NonNull AppCompatImageButton btnMenu,
            @NonNull SmallTextView btnSearch, @NonNull DrawerLayout drawerLayout,
            @NonNull AppCompatEditText etSearch, @NonNull LinearLayoutCompat layoutMainContent,
            @NonNull LinearLayoutCompat layoutMainTitle, @NonNull NavigationView navView,
            @NonNull RecyclerView rvDaily, @NonNull RecyclerView rvRecently,
            @NonNull RecyclerView rvTools, @NonNull AppCompatTextView tvRecently) {
        this.root = root;
        this.btnMenu = btnMenu;
        this.btnSearch = btnSearch;
        this.drawerLayout = drawerLayout;
        this.etSearch = etSearch;
        this.layoutMainContent = layoutMainContent;
        this.layoutMainTitle = layoutMainTitle;
        this.navView = navView;
        this.rvDaily = rvDaily;
        this.rvRecently = rvRecently;
        this.rvTools = rvTools;
        this.tvRecently = tvRecently;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the DrawerLayout, so the drawer wraps all of the screen's content once the root
        // is attached.
        return this.root;
    }
}

/*
 * Menu callback that turns navigation drawer selections into screen launches. It reaches the
 * hosting activity through the navigation view's listener. Five item ids start an activity, and
 * the comments item shows a tips dialog about opening the app store. Unknown ids are ignored, and
 * the selection is always reported as unhandled.
 */
package com.google.android.material.navigation

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.drameto.basis.R as BasisR
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.small.R
import com.drameto.small.view.ToolItemClickListener
import com.drameto.small.view.my.CollectActivity
import com.drameto.small.view.my.MeResourcesActivity
import com.drameto.small.view.my.about.AboutActivity
import com.drameto.small.view.my.feed.FeedbackActivity
import com.drameto.small.view.my.setting.SettingActivity

class NavigationMenuCallback(private val navigationView: NavigationView) :
    MenuBuilder.Callback {
    /**
     * Mode changes need no response here.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {}

    /**
     * Does nothing unless navigationView.listener is set; it must be a ToolItemClickListener or the cast throws.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val nvc = navigationView.listener
        if (nvc != null) {
            val toolItemClick = nvc as ToolItemClickListener
            // This activity is both the Context for every Intent and the source of the fragment
            // manager for the dialog.
            val context = toolItemClick.activity
            when {
                item.itemId == R.id.menu_resources -> {
                    val intent = Intent(context, MeResourcesActivity::class.java)
                    context.startActivity(intent)
                }

                item.itemId == R.id.menu_collect -> {
                    val intent = Intent(context, CollectActivity::class.java)
                    context.startActivity(intent)
                }

                item.itemId == R.id.menu_comments -> {
                    // Only a positive button is set, with the open label tinted in the theme's
                    // primary color.
                    val positive =
                        EaseTextInfo(
                            context.getString(R.string.btn_open),
                            BasisR.color.md_theme_primary
                        )
                    // The tag registers this dialog in the fragment manager so it can be found
                    // later under that name.
                    TipsDialog.Builder().setTitle(context.getString(R.string.open_app_store))
                        .setMsg(context.getString(R.string.open_app_store_desc)).setPositive(positive)
                        .show(context.supportFragmentManager, "tag_comments_dialog")
                }

                item.itemId == R.id.menu_help -> {
                    val intent = Intent(context, FeedbackActivity::class.java)
                    context.startActivity(intent)
                }

                item.itemId == R.id.menu_setting -> {
                    val intent = Intent(context, SettingActivity::class.java)
                    context.startActivity(intent)
                }

                item.itemId == R.id.menu_about -> {
                    val intent = Intent(context, AboutActivity::class.java)
                    context.startActivity(intent)
                }

                else -> {}
            }
        }
        // Returning false even after a launch reports the item as not consumed, so MenuBuilder's
        // further handling of the item still runs.
        return false
    }

}

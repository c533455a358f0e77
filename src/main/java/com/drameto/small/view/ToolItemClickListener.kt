/*
 * Serves both the recent-tools list and the drawer menu of the IndexActivity it holds. A list
 * click starts the tool class found by id, and a menu selection is passed on to a
 * NavigationMenuCallback.
 */
package com.drameto.small.view

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigation.NavigationMenuCallback
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.entity.ToolEntity
import com.drameto.small.utils.ToolRegistry
import recycler.ItemAdapter
import recycler.OnItemClickListener

/**
 * @describe: 首页菜单条目点击监听器
 */
class ToolItemClickListener : OnItemClickListener,
    NavigationView.OnNavigationItemSelectedListener {

    override fun onItemClick(adapter: ItemAdapter, view: View, position: Int) {
        try {
            // The position indexes activity.recentAdapter, not the adapter argument. An
            // out-of-range position, a wrong item type or a failed lookup ends in a toast of the
            // exception message.
            val item = activity.recentAdapter.items.getOrNull(position)!! as ToolEntity
            val cls = ToolRegistry.findToolClass(item.id)
            val intent = Intent(activity, cls)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ToastTools.show(e.message)
        }
    }

    /**
     * A new callback is built for each selection, and its result is returned as whether the item
     * was handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // 侧边栏菜单的条目逻辑在 NavigationMenuCallback 中
        return NavigationMenuCallback(activity.binding.navView).onMenuItemSelected(activity.binding.navView.menu as MenuBuilder, item)
    }

    val activity: IndexActivity
    constructor(activity: IndexActivity) {
        this.activity = activity
    }
}

/*
 * Attaches both item listeners in one call. Every tap builds a new LaunchToolAction, while one
 * CollectLongClickListener is shared for all long presses, both bound to the same activity and
 * tool id.
 */
package com.drameto.small.utils

import androidx.fragment.app.FragmentActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.tools.BaseTools

/**
 * 给工具项绑定防连击点击与长按收藏提示。
 */
fun CustomItemRootView.bindItemClicks(activity: FragmentActivity, toolId: Int) {
    BaseTools.setOnClickStableListener(this) { LaunchToolAction(activity, toolId).invoke() }
    setOnLongClickListener(CollectLongClickListener(this, activity, toolId))
}

/*
 * Shows a confirmation dialog on long press of a tool item. The message names the item's title,
 * the single positive button uses the theme primary colour, and the dialog is tagged with the tool
 * id.
 */
package com.drameto.small.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drameto.basis.R.color
import com.drameto.dialog.dialog.TipsDialog
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.small.R
import com.drameto.small.custom.CustomItemRootView
import com.drameto.tools.format
import com.drameto.tools.getString

class CollectLongClickListener(
    private val itemView: CustomItemRootView,
    private val activity: FragmentActivity,
    private val toolId: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val addTxt = EaseTextInfo(getString(R.string.btn_add), color.md_theme_primary)
        TipsDialog.Builder()
            .setTitle(getString(R.string.tips))
            .setMsg(format(R.string.add_collect_msg, itemView.title))
            .setPositive(addTxt)
            .show(activity.supportFragmentManager, "tag_collect_tools-$toolId")
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true
    }
}

/*
 * Callback for a tap on a row, given the adapter, the tapped view and the position.
 */
package recycler

import android.view.View

/**
 * ItemAdapter 的条目点击监听
 */
fun interface OnItemClickListener {
    fun onItemClick(adapter: ItemAdapter, view: View, position: Int)
}

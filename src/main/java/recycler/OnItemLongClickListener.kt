/*
 * Callback for a long press on a row; ItemAdapter reports the press as consumed in every case.
 */
package recycler

import android.view.View

/**
 * ItemAdapter 的条目长按监听（长按总是被消费）
 */
fun interface OnItemLongClickListener {
    fun onItemLongClick(adapter: ItemAdapter, view: View, position: Int)
}

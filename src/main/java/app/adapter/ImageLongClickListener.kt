/*
 * Long-click handler that forwards a click on a view inside a list row to the adapter's item
 * long-click listener, at that row's position.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemAdapter

/**
 * item_image 的 PhotoView 自己处理触摸，条目本身收不到长按：长按图片时转给列表的
 * onItemLongClickListener（位置取自所在的 RecyclerView）。Not consumed when no listener is set.
 */
class ImageLongClickListener(private val adapter: ItemAdapter) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener = adapter.onItemLongClickListener ?: return false
        var parent = v.parent
        // Walk up to the nearest RecyclerView ancestor. With none, or with the row not bound to a
        // position, the click is left unconsumed.
        while (parent != null && parent !is RecyclerView) {
            parent = parent.parent
        }
        val position = (parent as RecyclerView?)?.findContainingViewHolder(v)?.bindingAdapterPosition
            ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        listener.onItemLongClick(adapter, v, position)
        return true
    }
}

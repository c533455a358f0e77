/*
 * Reorders list rows by drag. ItemTouchHelper asks getMovementFlags which directions are allowed,
 * then calls onMove for each hop; onMove moves the item inside adapter.mutableItems, notifies the
 * adapter and reports from/to to onItemMoved. Without adapter every move is refused. Swipes are
 * allowed by default but only rebind the row.
 */
package drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import recycler.ItemAdapter

/**
 * 列表拖动排序：ItemTouchHelper 的回调。行只在 startDrag（拖动把手）或长按（longPressDragEnabled）时被拿起，
 * 移动时把 adapter 中的一项移到目标位置，并通过 onItemMoved 告诉持有同一顺序数据的一方。
 */
class DragHelper : ItemTouchHelper.Callback() {
    /**
     * 可拖动的方向，ItemTouchHelper.UP or DOWN = 3
     */
    var dragFlags = 0
    var longPressDragEnabled = true
    var swipeEnabled = true
    /**
     * Read only by startDrag, to find the holder of a visible row.
     */
    var recyclerView: RecyclerView? = null
    var adapter: ItemAdapter? = null
    var onItemMoved: ((from: Int, to: Int) -> Unit)? = null
    val itemTouchHelper = ItemTouchHelper(this)

    /**
     * 开始拖动 position 这一行（行还没有显示时什么也不做）
     */
    fun startDrag(position: Int) {
        recyclerView?.findViewHolderForAdapterPosition(position)?.let { itemTouchHelper.startDrag(it) }
    }

    /**
     * While dragFlags stays 0 no row can be dragged. Swipe directions are START and END only while
     * swipeEnabled is true.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(dragFlags, if (swipeEnabled) ItemTouchHelper.START or ItemTouchHelper.END else 0)

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val items = adapter?.mutableItems ?: return false
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A position can be NO_POSITION (-1) while a layout is pending, and the move is then
        // refused.
        if (from !in items.indices || to !in items.indices) return false
        // ItemTouchHelper 报告的是移动（目标可能隔着几行），不是相邻两项的交换
        items.add(to, items.removeAt(from))
        // Moving [a, b, c] from 0 to 2 gives [b, c, a], and only that one row is announced as
        // moved.
        adapter?.notifyItemMoved(from, to)
        onItemMoved?.invoke(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 滑动不删除数据，让这一行回到原位
        val position = viewHolder.bindingAdapterPosition
        // Rebinding the row puts it back in place. A row that is already gone has NO_POSITION and
        // is skipped.
        if (position != RecyclerView.NO_POSITION) adapter?.notifyItemChanged(position)
    }
}

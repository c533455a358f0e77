package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表条目的间距：按条目数据设置 outRect（RecyclerView.ItemDecoration.getItemOffsets 的一环）。
 * data is the adapter item at the view's position, or null when the position is unknown.
 */
interface ItemInsetsController<T> {
    fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, data: T?)
}

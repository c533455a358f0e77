/*
 * Multi-type list adapter whose view types are the items' own itemType values, looked up in
 * binders both to choose a layout and to bind. Creation maps binders[viewType].type to a holder
 * and layout, and binding hands the holder and item back to that same ItemBinder. So binders needs
 * an entry for every itemType in the list before rows are created, or creation throws
 * NullPointerException. An optional insets controller becomes an item decoration when the adapter
 * is attached.
 */
package app.adapter

import adapter.ItemInsetsController
import android.content.Context
import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DeviceInfoItemBinding
import app.binding2.MonthItemBinding
import app.binding2.OvertimeItemBinding
import app.entity.file.DeviceInfoEntity
import app.entity.file.OvertimeListItem
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import recycler.ItemAdapter

/**
 * 设备信息列表与加班记录列表：条目（DeviceInfoEntity / OvertimeListItem）的 itemType 在 binders 中选出
 * ItemBinder，ItemBinder.type 决定布局（0 小分割、1 大分割、2 设备信息行、3 月份标题、其他 加班记录）。
 */
class DeviceInfoAdapter(items: List<*>) : ItemAdapter(items) {

    /**
     * Keyed by itemType. The adapter only reads this map and never fills it.
     */
    val binders = SparseArray<ItemBinder>()

    /**
     * 按条目给出上下间距；列表挂上 RecyclerView 时作为 ItemDecoration 加入
     */
    var itemInsetsController: ItemInsetsController<Any>? = null

    /**
     * Any item that is not an OvertimeListItem is cast to DeviceInfoEntity, so any other item
     * class throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is OvertimeListItem -> item.itemType
        else -> (item as DeviceInfoEntity).itemType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The controller is read once at attach time, so setting it after the adapter is attached
        // adds no decoration.
        val controller = itemInsetsController ?: return
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // getOrNull turns NO_POSITION (-1), as for a view being removed, into a null item
                // instead of an index error.
                controller.getItemOffsets(outRect, view, parent, items.getOrNull(parent.getChildAdapterPosition(view)))
            }
        })
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (binders[viewType].type) {
            0 -> SplitHolder(inflater.inflate(R.layout.item_device_info_min_split, parent, false))
            1 -> SplitHolder(inflater.inflate(R.layout.item_device_info_max_split, parent, false))
            2 -> TitleHolder(DeviceInfoItemBinding.inflate(inflater, parent, false))
            3 -> inflater.inflate(R.layout.item_over_time_month, parent, false).let {
                // These rows are built by findViewById, so a missing id fails at the !! with
                // NullPointerException.
                DayHolder(MonthItemBinding(it as LinearLayoutCompat, it.findViewById<SmallTextView>(R.id.tv_item_over_time_month_e)!!,
                    it.findViewById<SmallTextView>(R.id.tv_item_over_time_month_n)!!))
            }
            else -> inflater.inflate(R.layout.item_over_time_content, parent, false).let {
                TableHolder(OvertimeItemBinding(it as LinearLayoutCompat, it.findViewById<SmallTextView>(R.id.tv_item_over_time_date)!!,
                    it.findViewById<SmallTextView>(R.id.tv_item_over_time_size)!!, it.findViewById<SmallTextView>(R.id.tv_item_over_time_extra)!!))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // itemViewType is the itemType that getItemViewType returned, so the binder that chose the
        // layout also binds the item.
        binders[holder.itemViewType].onBindViewHolder(holder, item)
    }
}

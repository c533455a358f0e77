package app.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DeviceInfoItemBinding
import app.entity.file.DeviceInfoEntity
import com.drameto.small.R
import recycler.ItemAdapter

/**
 * 设备信息列表：条目（DeviceInfoEntity）的 itemType 在 binders 中选出 ItemBinder，ItemBinder.type
 * 决定布局（0 小分割、1 大分割、其他 设备信息行）。
 */
class DeviceInfoAdapter(items: List<*>) : ItemAdapter(items) {

    val binders = SparseArray<ItemBinder>()

    override fun getItemViewType(position: Int): Int = (items[position] as DeviceInfoEntity).itemType

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (binders[viewType].type) {
            0 -> SplitHolder(inflater.inflate(R.layout.item_device_info_min_split, parent, false))
            1 -> SplitHolder(inflater.inflate(R.layout.item_device_info_max_split, parent, false))
            else -> TitleHolder(DeviceInfoItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        binders[holder.itemViewType].onBindViewHolder(holder, item)
    }
}

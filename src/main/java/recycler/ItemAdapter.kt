package recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表适配器基类：持有条目列表，按条目创建与绑定 ViewHolder，并分发条目点击、长按和子 View 点击。
 * Subclasses build holders in onCreateViewHolder(context, parent, viewType) and bind one item in
 * onBindViewHolder(holder, position, item); listeners set before the holders are created are
 * attached to every row.
 */
abstract class ItemAdapter @JvmOverloads constructor(items: List<*> = emptyList<Any?>()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<Any?> = items

    /**
     * 当前条目（只读视图），替换整个列表用 setItems / submitList
     */
    val items: List<Any?> get() = itemList

    /**
     * 可修改的条目列表。A list that is not an ArrayList (an empty or read-only list) is first copied
     * into one, which then becomes the adapter's list.
     */
    @Suppress("UNCHECKED_CAST")
    val mutableItems: MutableList<Any?>
        get() = itemList as? ArrayList<Any?> ?: ArrayList(itemList).also { itemList = it }

    /**
     * 列表所在的 Context，第一次创建 ViewHolder 时取自 RecyclerView
     */
    lateinit var context: Context
        private set

    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null

    /**
     * 子 View 点击：View id → 监听
     */
    var childClickListeners: SparseArray<OnItemChildClickListener>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<*>?) {
        itemList = list ?: emptyList<Any?>()
        notifyDataSetChanged()
    }

    fun submitList(list: List<*>?) = setItems(list)

    /**
     * 为条目中 id 为 viewId 的子 View 注册点击监听
     */
    fun addChildClickViewIds(viewId: Int, listener: OnItemChildClickListener) {
        val listeners = childClickListeners ?: SparseArray<OnItemChildClickListener>(2)
        listeners.put(viewId, listener)
        childClickListeners = listeners
    }

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?)

    /**
     * Partial update; by default the whole item is bound again.
     */
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position, item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val holder = onCreateViewHolder(context, parent, viewType)
        // The position is read when the event fires, so moved or removed rows report where they are now.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(this, v, position)
            }
        }
        onItemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemLongClick(this, v, position)
                true
            }
        }
        childClickListeners?.let { listeners ->
            for (i in 0 until listeners.size()) {
                val listener = listeners.valueAt(i)
                holder.itemView.findViewById<android.view.View>(listeners.keyAt(i))?.setOnClickListener { v ->
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onItemChildClick(this, v, position)
                }
            }
        }
        return holder
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, itemList.getOrNull(position))
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            onBindViewHolder(holder, position, itemList.getOrNull(position), payloads)
        }
    }

    override fun getItemCount(): Int = itemList.size

    companion object {
        /**
         * 插入前调用：确保列表可修改（见 mutableItems）
         */
        @JvmStatic
        fun prepareInsert(adapter: ItemAdapter) {
            adapter.mutableItems
        }
    }
}

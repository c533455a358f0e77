/*
 * RecyclerView adapter that shows menu entries with a selection indicator and flips each entry's
 * select flag on click, in single-select or multi-select mode. The companion's click handler
 * changes the shared menu list, then notifies only the changed rows with a state payload.
 * getSelectList reads the same flags to report the current choice.
 */
package com.drameto.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.databinding.ItemMenuDialogBinding
import com.drameto.dialog.entity.MenuItemEntity

/**
 *  菜单适配器
 */
class MenuDialogAdapter(
    val menu: ArrayList<MenuItemEntity>,
    val isSingle: Boolean // false: 多选, true：单选
) : RecyclerView.Adapter<MenuDialogAdapter.MenuViewHolder>() {

    override fun getItemCount() = menu.size

    fun getSelectList() = menu.filter { it.select }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding =
            ItemMenuDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = MenuViewHolder(binding)
        // The listener is set once per holder and looks up the position when the click happens, so
        // a recycled holder acts on its current row.
        binding.root.setOnClickListener { v -> handleItemClick(viewHolder, this, v) }
        return viewHolder
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.binding.tvTitle.text = menu[position].title
        holder.binding.ivState.isSelected = menu[position].select
    }

    override fun onBindViewHolder(
        holder: MenuViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // The default implementation calls the two-argument bind, so the title and state are set
        // here even when a payload is present.
        super.onBindViewHolder(holder, position, payloads)
        payloads.forEach {
            if (it == NOTIFY_STATE) {
                holder.binding.ivState.isSelected = menu[position].select
            }
        }
    }

    class MenuViewHolder(val binding: ItemMenuDialogBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val NOTIFY_STATE = "notify_state"

        private fun handleItemClick(holder: MenuViewHolder, adapter: MenuDialogAdapter, v: View) {
            val position = holder.adapterPosition
            // adapterPosition is NO_POSITION (-1) while the holder is detached or its position is
            // pending, so this check drops those clicks.
            if (position in adapter.menu.indices) {
                if (adapter.isSingle) {
                    // Only the first selected row is cleared. For example, clicking row 2 while
                    // row 0 is selected unselects 0 and then selects 2. Clicking the row that is
                    // already selected clears it and sets it again, so it stays selected.
                    var previous = -1
                    for (i in adapter.menu.indices) {
                        if (adapter.menu[i].select) {
                            previous = i
                            break
                        }
                    }
                    if (previous != -1) {
                        adapter.menu[previous].select = false
                        adapter.notifyItemChanged(previous, NOTIFY_STATE)
                    }
                    adapter.menu[position].select = true
                    adapter.notifyItemChanged(position, NOTIFY_STATE)
                } else {
                    adapter.menu[position].select = !adapter.menu[position].select
                    adapter.notifyItemChanged(position, NOTIFY_STATE)
                }
            }
        }
    }
}

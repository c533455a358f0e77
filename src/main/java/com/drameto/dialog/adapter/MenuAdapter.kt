/*
 * Shows a list of menu entries, each as an icon and a title, and passes a tapped entry to one
 * listener. onAttachedToRecyclerView captures the inflater and the RecyclerView. It must run
 * before onCreateViewHolder, because that method reads both lateinit fields. An optional
 * TextInfoEntity overrides the color and pixel size of every title at bind time.
 */
package com.drameto.dialog.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.drameto.dialog.R
import com.drameto.dialog.entity.MenuEntity
import com.drameto.dialog.entity.TextInfoEntity

internal class MenuAdapter(private val mMenuList: List<MenuEntity>) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mMainTextInfo: TextInfoEntity? = null

    private lateinit var mLayoutInflater: LayoutInflater
    private lateinit var mRoomView: RecyclerView

    /**
     * RecyclerView calls this when the adapter is set, before it creates any holder.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.mLayoutInflater = LayoutInflater.from(recyclerView.context)
        this.mRoomView = recyclerView
    }

    override fun getItemCount(): Int = mMenuList.size

    fun setMainTextInfo(entity: TextInfoEntity) {
        this.mMainTextInfo = entity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(
            R.layout.ease_item_menu_layout,
            parent, false
        )
        // The position is looked up when the item is tapped rather than when the view is made,
        // because a recycled view shows different entries over time.
        view.setOnClickListener {
            // 点击条目在列表中的位置
            val position = mRoomView.getChildAdapterPosition(view)
            mOnItemClickListener?.let {
                it.onItemClick(mMenuList[position])
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menuEntity = mMenuList[position]
        // The style is applied on every bind, with textSize read as pixels, so rows bound before
        // setMainTextInfo keep the layout's style until they are bound again.
        mMainTextInfo?.let {
            holder.mTitleView.setTextColor(it.textColor)
            holder.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize)
        }
        holder.mTitleView.text = menuEntity.title
        holder.mIconView.setImageResource(menuEntity.icon)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(menuEntity: MenuEntity)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIconView: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val mTitleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    }

}

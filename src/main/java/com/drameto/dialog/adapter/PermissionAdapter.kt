/*
 * Shows a list of permission entries in a RecyclerView, each row giving a title and a description.
 * The inflater is set when the adapter is attached, so rows can only be created after
 * onAttachedToRecyclerView has run.
 */
package com.drameto.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.R
import com.drameto.dialog.entity.EasePermissionEntity

class PermissionAdapter(private val mPermissionList: List<EasePermissionEntity>) : RecyclerView.Adapter<PermissionAdapter.PermissionViwHolder>() {
    private lateinit var mRoomView: RecyclerView
    private lateinit var mLayoutInflater: LayoutInflater
    override fun getItemCount(): Int {
        return mPermissionList.size
    }

    /**
     * Until this runs, mLayoutInflater is uninitialized and onCreateViewHolder would throw.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mRoomView = recyclerView
        mLayoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViwHolder {
        // Passing parent with attachToRoot false applies its layout params but lets RecyclerView
        // add the row itself.
        val view = mLayoutInflater.inflate(R.layout.ease_item_permission, parent, false)
        return PermissionViwHolder(view)
    }

    override fun onBindViewHolder(holder: PermissionViwHolder, position: Int) {
        val entity = mPermissionList[position]
        holder.mTitleView.text = entity.title
        holder.mDescView.text = entity.desc
    }

    class PermissionViwHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so binding each row only sets text.
         */
        val mTitleView: AppCompatTextView = itemView.findViewById(R.id.tv_item_title)
        val mDescView: AppCompatTextView = itemView.findViewById(R.id.tv_item_desc)

    }

}

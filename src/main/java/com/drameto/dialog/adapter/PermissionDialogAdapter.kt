/*
 * RecyclerView adapter that lists permission entries, binding each entry's title and description
 * into an inflated item layout. It keeps a reference to the caller's list, so edits to that list
 * appear only after the adapter is notified. It has no click handling or selection state.
 */
package com.drameto.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drameto.dialog.databinding.ItemPermissionDialogBinding
import com.drameto.dialog.entity.PermissionEntity

/**
 *  权限适配器
 */
class PermissionDialogAdapter(val data: ArrayList<PermissionEntity>) :
    RecyclerView.Adapter<PermissionDialogAdapter.PermissionViewHolder>() {

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        // Passes parent so the layout params resolve, with attach set to false because
        // RecyclerView adds the view itself.
        val viewBinding = ItemPermissionDialogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return PermissionViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        holder.viewBinding.tvPermissionTitle.text = data[position].title
        holder.viewBinding.tvPermissionDesc.text = data[position].desc
    }

    class PermissionViewHolder(val viewBinding: ItemPermissionDialogBinding)
        : RecyclerView.ViewHolder(viewBinding.root)

}

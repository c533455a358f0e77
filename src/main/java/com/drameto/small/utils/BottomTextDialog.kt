/*
 * Bottom-anchored, full-width dialog that shows a title and a list of BottomDialogTextEntity items
 * taken from its arguments. initViewBinding inflates and checks the layout. initData fills the
 * title and the RecyclerView from the "title" and "msg" arguments, and initListener wires the
 * close button to a DismissClickListener.
 */
package com.drameto.small.utils

import app.adapter.MultiTypeAdapter
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BottomTextDialogBinding
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.small.R
import com.drameto.small.entity.BottomDialogTextEntity
import androidx.viewbinding.ViewBindings
class BottomTextDialog: EaseDialogFragment<BottomTextDialogBinding>() {

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BottomTextDialogBinding {
        // Views are checked in the order close button, list, title; the first missing one ends the
        // chain, and its id names it in the exception. The root must be a LinearLayoutCompat.
        val view: View = inflater.inflate(R.layout.dialog_buttom_text, container, false)
        // Holds the id of the view looked up last, for the error message.
        var id = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
        if (btnClose != null) {
            id = R.id.rv_msg
            val rvMsg = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (rvMsg != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                if (tvTitle != null) {
                    return BottomTextDialogBinding(view as LinearLayoutCompat, btnClose, rvMsg, tvTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData(binding: BottomTextDialogBinding?) {
        // With no title argument, the title view keeps whatever text the layout gives it.
        arguments?.getString("title")?.let {
            binding?.tvTitle?.text = it
        }
        // API 33 and later use the typed getter; older versions fall back to the deprecated
        // untyped one.
        val msg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("msg", BottomDialogTextEntity::class.java)
        }else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<BottomDialogTextEntity>("msg")
        }
        // A missing msg argument leaves the RecyclerView with no layout manager and no adapter.
        if (msg != null) {
            val adapter = MultiTypeAdapter(0, msg)
            binding?.rvMsg?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rvMsg?.adapter = adapter
        }
    }

    override fun initListener(binding: BottomTextDialogBinding?) {
        binding?.btnClose?.setOnClickListener(DismissClickListener(this))
    }

    /**
     * Returns bottom gravity to the base class, alongside the match-parent width above.
     */
    override fun initGravity(): Int = Gravity.BOTTOM

}

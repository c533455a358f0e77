/*
 * Reserves space between list items in getItemOffsets and, when a colour is set, paints that space
 * in onDraw. Both methods use isLast to skip the final adapter item and isHorizontal to pick the
 * axis, so the reserved space and the painted space always line up.
 */
package com.drameto.dialog.tools

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线: a gap of [size] px after every item but the last, along the list's orientation,
 * filled with [color] (transparent: a plain spacer).
 */
class SmallDividerItem(private val size: Int, @ColorInt color: Int = Color.TRANSPARENT) :
    RecyclerView.ItemDecoration() {

    private val mPaint = Paint().apply { this.color = color }

    /**
     * Only a LinearLayoutManager set to HORIZONTAL counts as horizontal. Any other layout manager,
     * or none at all, gets vertical gaps.
     */
    private fun isHorizontal(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    /**
     * A view with NO_POSITION, such as one being removed, counts as last and gets no gap. With no
     * adapter, itemCount reads 0, so the test becomes position >= -1 and every item counts as
     * last.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position >= (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return
        if (isHorizontal(parent)) outRect.right = size else outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A transparent colour skips drawing entirely, so the default acts as a plain spacer.
        if (mPaint.color == Color.TRANSPARENT) return
        val horizontal = isHorizontal(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            if (horizontal) {
                val left = child.right.toFloat()
                // The rectangle starts at the child's right edge and is size px wide, matching the
                // offset from getItemOffsets. For example, with size 8 after a child ending at
                // x=100, it fills 100..108.
                c.drawRect(left, child.top.toFloat(), left + size, child.bottom.toFloat(), mPaint)
            } else {
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + size, mPaint)
            }
        }
    }
}

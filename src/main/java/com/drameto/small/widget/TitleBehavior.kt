/*
 * Places a scrolling view below a title bar inside a CoordinatorLayout and fades the title in as
 * the child scrolls. onLayoutChild caches the title view and its measured height, and the nested
 * pre-scroll callback reads both, so a layout pass must run before any scroll arrives. Only
 * vertical nested scrolls are accepted.
 */
package com.drameto.small.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.drameto.small.R

class TitleBehavior(context: Context, attributeSet: AttributeSet) :
    CoordinatorLayout.Behavior<View>() {

    private var titleHeight = 0
    private lateinit var mTitleView: View

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        mTitleView = parent.findViewById(R.id.ll_title)
        val scrollView = parent.findViewById<View>(R.id.scroll_nest)
        titleHeight = mTitleView.measuredHeight
        scrollView.layout(
            0,
            titleHeight,
            scrollView.measuredWidth,
            scrollView.measuredHeight
        )
        // Every layout pass resets the title to fully transparent until the next scroll event.
        mTitleView.alpha = 0f
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // fade the title in while the child scrolls through the title's height
        val scrollY = child.scrollY
        // Example: a titleHeight of 120 and a scrollY of 60 give alpha 0.5. From a scrollY of 120
        // upward the value is 1 or more, so the title keeps its last alpha.
        val alpha = scrollY / titleHeight.toFloat()
        if (alpha < 1) {
            mTitleView.alpha = alpha
        }
    }

}

package com.drameto.small.ui.main.me

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.drameto.small.R
import s.b_2

/**
 * Fades the title in as the nested scroll content moves up.
 */
class TitleBehavior(context: Context, attributeSet: AttributeSet) :
    b_2<View>() {
    private var titleHeight = 0
    private lateinit var mTitleView: View


    override fun l(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        parent.o(layoutDirection, child)
        mTitleView = parent.findViewById(R.id.ll_title)
        val nestedScrollView = parent.findViewById<View>(R.id.scroll_nest)

        titleHeight = mTitleView.measuredHeight


        // Place the scrolling content directly below the title
        nestedScrollView.layout(
            0,
            titleHeight,
            nestedScrollView.measuredWidth,
            nestedScrollView.measuredHeight
        )

        // The title starts fully transparent after every layout pass.
        mTitleView.alpha = 0f
        return true
    }

    override fun t(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only vertical nested scrolls are accepted, so horizontal scrolling never changes the
        // title.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun o(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val scrollY = child.scrollY

        // Fade the title in as the content scrolls up to its height
        val alpha = scrollY.toFloat() / titleHeight
        // Values at or above 1 set the title fully opaque. If titleHeight is 0, alpha is
        // NaN or infinite and is skipped.
        if (alpha < 1f) {
            mTitleView.alpha = alpha
        } else if (titleHeight > 0) {
            mTitleView.alpha = 1f
        }
    }
}

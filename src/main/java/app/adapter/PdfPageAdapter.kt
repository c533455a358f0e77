/*
 * ViewPager2 adapter with pageCount pages, where each position gets a new page fragment carrying
 * that position.
 */
package app.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drameto.small.view.tools.image.PdfRendererPageFragment

/**
 * PDF 页面适配器：每页一个 PdfRendererPageFragment，参数 "index" 为页码（从 0 开始）
 */
class PdfPageAdapter(activity: FragmentActivity, private val pageCount: Int) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageCount

    /**
     * The index travels in the arguments bundle, so it is still there when the fragment is
     * recreated from saved state.
     */
    override fun createFragment(position: Int): Fragment =
        PdfRendererPageFragment().apply { arguments = bundleOf("index" to position) }
}

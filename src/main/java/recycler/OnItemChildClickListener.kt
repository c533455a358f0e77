package recycler

import android.view.View

/**
 * ItemAdapter 的子 View 点击监听，见 ItemAdapter.addChildClickViewIds
 */
fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int)
}

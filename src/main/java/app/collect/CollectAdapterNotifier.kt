/*
 * Refreshes the collect list's adapter: mode 0 marks the first data items as changed (5 refreshes
 * positions 0 to 4), and other modes remove the item at index data.
 */
package app.collect

import com.drameto.small.view.my.CollectActivity

class CollectAdapterNotifier(
    private val activity: CollectActivity, private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> activity.mAdapter.notifyItemRangeChanged(
                0,
                data as Int
            )

            else -> activity.mAdapter.notifyItemRemoved(data as Int)
        }
    }
}

/*
 * Calls AppTools.openAppSetting on every item child click, ignoring the adapter, view and
 * position.
 */
package app.action

import android.view.View
import com.drameto.tools.AppTools
import recycler.ItemAdapter
import recycler.OnItemChildClickListener

class OpenSettingListener : OnItemChildClickListener {
    override fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int) {
        AppTools.openAppSetting()
    }
}

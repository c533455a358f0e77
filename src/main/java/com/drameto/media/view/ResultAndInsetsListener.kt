/*
 * Serves as the permission-result callback for MediaSelectFragment and as the insets listener for
 * MediaClippingActivity, choosing by casting its host. Each method works only with its matching
 * host type and otherwise throws ClassCastException. Results refresh the adapter; insets pad the
 * toolbar top and the given view's bottom.
 */
package com.drameto.media.view

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.drameto.media.R

class ResultAndInsetsListener(private val host: Any) : ActivityResultCallback<Map<String, Boolean>>, OnApplyWindowInsetsListener {

    /**
     * 权限申请结果回调，刷新采集列表
     */
    override fun onActivityResult(result: Map<String, Boolean>) {
        (host as MediaSelectFragment).adapter.refresh()
    }

    /**
     * 处理系统底部安全区域与底部navigationBar兼容
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (host as MediaClippingActivity).findViewById<ViewGroup>(R.id.toolbar)!!.setPadding(0, systemBars.top, 0, 0)
        // For example a bottom inset of 48 gives v padding (0, 0, 0, 48), while the toolbar takes
        // the top inset.
        v.setPadding(0, 0, 0, systemBars.bottom)
        return insets
    }
}

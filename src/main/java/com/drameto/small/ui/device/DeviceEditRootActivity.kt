/*
 * Root screen for device editing options. It inflates its layout and binds six buttons through
 * ActivityLauncher.bindItem, giving each button its own numeric item id. On API 33 and above it
 * hides the wallpaper entry after the base class has applied system bars.
 */
package com.drameto.small.ui.device

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.databinding.DeviceEditRootBinding
import com.drameto.small.utils.ActivityLauncher

class DeviceEditRootActivity : BaseEaseActivity<DeviceEditRootBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun initListener(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each id is passed together with this activity and one button, so the ids must stay
        // paired with the buttons as listed.
        ActivityLauncher.bindItem(5001, this, getViewBinding().btnIllumination)
        ActivityLauncher.bindItem(5002, this, getViewBinding().btnDeviceInfo)
        ActivityLauncher.bindItem(5003, this, getViewBinding().btnMetalDetector)
        ActivityLauncher.bindItem(5004, this, getViewBinding().btnLevel)
        ActivityLauncher.bindItem(5005, this, getViewBinding().btnVibrate)
        ActivityLauncher.bindItem(5006, this, getViewBinding().btnDeviceWallpaper)
    }


    override fun applySystemBars(isAdjust: Boolean) {
        // The base behaviour runs first. The wallpaper button and its divider are then hidden
        // together so that no stray divider is left.
        super.applySystemBars(isAdjust)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {//Android 13
            getViewBinding().btnDeviceWallpaper.visibility = View.GONE
            getViewBinding().divDeviceWallpaper.visibility = View.GONE
        }
    }
    

    override fun createViewBinding(): ViewBinding {
        return DeviceEditRootBinding.inflate(layoutInflater)
    }

}

/*
 * Hosts MediaSelectFragment under a toolbar and forwards the user's picks to a second step
 * launched through MediaSelectContract(2). onCreate inflates the layout, checks each required
 * child view in turn and builds the binding by hand. It then reads the MediaConfig, or a default
 * image config, and adds the fragment unless one is restored under the same tag. The done button
 * reads selectedEntities from the fragment's view model and launches the contract with them. A
 * non-empty list coming back is returned to the caller under "result_media_select", and the
 * activity finishes.
 */
package com.drameto.media.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.contract.MediaSelectContract
import app.livedata.MediaConfigCreator
import com.drameto.media.databinding.LibActivityMediaSelectBinding
import com.drameto.media.R
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaInfo
import androidx.viewbinding.ViewBindings

class MediaSelectActivity : AppCompatActivity() {
    private lateinit var binding: LibActivityMediaSelectBinding
    private var fragment: MediaSelectFragment? = null
    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; results arrive in handleResultLauncher.
     */
    private val resultLauncher = registerForActivityResult(MediaSelectContract(2), ::handleResultLauncher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(R.layout.lib_activity_media_select, null, false)
        // missingId always names the view currently being looked up, so the exception at the end
        // reports the first absent one.
        var missingId = R.id.btn_back
        val btnBack = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageButton?
        if (btnBack != null) {
            missingId = R.id.btn_done
            val btnDone = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageButton?
            if (btnDone != null) {
                missingId = R.id.fl_select
                if (ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? != null) {
                    // The root is passed twice to the binding, and fl_select is only checked for
                    // presence, not passed.
                    val root = view as ConstraintLayout
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayoutCompat?
                    if (toolbar != null) {
                        binding = LibActivityMediaSelectBinding(root, btnBack, btnDone, root, toolbar)
                        setContentView(root)
                        // binding.point gets the system bar insets as padding on all four sides.
                        ViewCompat.setOnApplyWindowInsetsListener(binding.point, ::handleOnApplicationInsets)

                        // Without the extra, falls back to
                        // MediaConfigCreator.createImageConfig(MediaConfig.CREATOR, 1).
                        val config = intent.getParcelableExtra<MediaConfig>("open_media_select_config")
                            ?: MediaConfigCreator.createImageConfig(MediaConfig.CREATOR, 1)
                        // A restored fragment keeps the arguments it was created with; only a new
                        // fragment receives this config.
                        fragment = supportFragmentManager.findFragmentByTag("MediaSelectActivity-NIGHT") as? MediaSelectFragment
                        if (fragment == null) fragment = MediaSelectFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("open_media_select_config", config)
                            }
                            supportFragmentManager.beginTransaction()
                                .replace(R.id.fl_select, this, "MediaSelectActivity-NIGHT")
                                .commitAllowingStateLoss()
                        }
                        binding.view.setOnClickListener { finish() }
                        binding.paint.setOnClickListener { handleFinished(config) }
                        // Returning here skips the throw below, which is reached only when one of
                        // the four views is absent.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * 处理系统底部安全区域与底部navigationBar兼容
     */
    private fun handleOnApplicationInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // For example insets of left 0, top 63, right 0, bottom 42 give padding (0, 63, 0, 42).
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return windowInsets
    }

    /**
     * 按钮完成响应函数通用回调
     */
    private fun handleFinished(config: MediaConfig) {
        // The config captured by the click listener is changed by apply, so each press overwrites
        // defaultMedia with the current selection.
        val selected = fragment?.viewModel?.selectedEntities
        // Nothing is launched while no media is selected; the selection travels as defaultMedia.
        if (!selected.isNullOrEmpty()) resultLauncher.launch(config.apply { defaultMedia = selected })
    }

    /**
     * 选择结果回调，返回选中的媒体文件
     */
    private fun handleResultLauncher(result: ArrayList<MediaInfo>?) {
        // A null or empty result leaves the activity open on the selection screen.
        if (!result.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("result_media_select", result))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resultLauncher.unregister()
    }
}

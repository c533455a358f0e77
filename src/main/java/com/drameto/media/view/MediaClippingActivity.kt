/*
 * Hosts a uCrop UCropFragment that crops one image into a new jpg under the app cache and hands
 * the result back to the caller. onCreate reads a ClippingConfig and a MediaInfo from the
 * launching intent, builds a destination path under TemporaryCache, and adds the fragment only
 * when no fragment is restored under its tag. The done button asks the fragment to crop and save.
 * onCropResult, the OnCropResultListener callback, rewrites the MediaInfo uri and returns it as a
 * one-element list under "result_media_select".
 */
package com.drameto.media.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.yalantis.ucrop.CropResult
import com.drameto.media.R
import com.drameto.media.entity.ClippingConfig
import com.drameto.media.entity.MediaInfo
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.OnCropResultListener
import holder.ContextHolder
import kotlinx.coroutines.cancel
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class MediaClippingActivity : AppCompatActivity(), OnCropResultListener {

    /**
     * 剪切界面裁剪配置参数
     */
    private val clippingConfig by lazy {
        // Read lazily from the intent on first access; when this extra or the media extra is
        // missing, it is null and no crop fragment is added.
        intent?.getParcelableExtra<ClippingConfig>("open_media_clip_config")
    }

    /**
     * 待剪切的媒体文件
     */
    private val mediaInfo by lazy {
        intent?.getParcelableExtra<MediaInfo>("open_clip_media")
    }

    /**
     * Holds the fragment whether it was restored by tag or newly created; the done button goes
     * through it, so while it is null that button does nothing.
     */
    @JvmField var cropFragment: UCropFragment? = null

    /**
     * Produces an underscore-wrapped date and time stamp, so names read
     * IMG_<yyyyMMdd>_<HHmmss>_<three digits>.jpg.
     */
    private val fileNameFormat = SimpleDateFormat("_yyyyMMdd_HHmmss_", Locale.CHINESE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.lib_activity_media_clipping)
        // ResultAndInsetsListener casts its host to MediaClippingActivity when insets arrive, so
        // only this activity may be passed here; the toolbar gets the top inset and R.id.main the
        // bottom one.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!, ResultAndInsetsListener(this))

        // After recreation the FragmentManager restores the fragment under this tag; looking it up
        // first keeps a second crop fragment from being added.
        cropFragment = supportFragmentManager.findFragmentByTag("MediaClippingActivity-NIGHT") as? UCropFragment
        if (cropFragment == null && clippingConfig != null && mediaInfo != null) {
            // ContextHolder.contextRef must be set beforehand or this throws; externalCacheDir can
            // be null, in which case the internal cacheDir is used.
            val context = ContextHolder.contextRef?.get() ?: throw RuntimeException("ContextHolder must be init")
            val cacheRoot = context.externalCacheDir
                ?: (ContextHolder.contextRef?.get() ?: throw RuntimeException("ContextHolder must be init")).cacheDir
            val cacheFile = cacheRoot.absolutePath + File.separator + "TemporaryCache" + File.separator
            cacheFile.run {
                File(this).run {
                    // Throws when the path exists but is not a directory, or when mkdirs fails; an
                    // existing directory passes.
                    if (if (exists()) !isDirectory else !mkdirs()) throw FileNotFoundException("Application Temporary Cache Path Create Error")
                }
            }
            // Random.nextInt(900) + 100 gives 100 to 999 (0 becomes 100, 899 becomes 999), so two
            // crops in the same second usually get different names.
            val cropDestination = cacheFile +
                ("IMG" + fileNameFormat.format(Date(System.currentTimeMillis())) + (Random.nextInt(900) + 100) + ".jpg")
            val uri = mediaInfo!!.uri
            val destinationUri = Uri.fromFile(File(cropDestination))
            val fragment = UCropFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(UCrop.EXTRA_INPUT_URI, uri)
                    putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri)
                    val scaleX = clippingConfig!!.scaleX
                    val scaleY = clippingConfig!!.scaleY
                    // The aspect ratio is passed as floats, e.g. scaleX 16 and scaleY 9 become
                    // 16.0f and 9.0f.
                    putFloat(UCrop.EXTRA_ASPECT_RATIO_X, scaleX.toFloat())
                    putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, scaleY.toFloat())

                    // 输出尺寸最小为 10
                    var w = clippingConfig!!.w
                    var h = clippingConfig!!.h
                    // For example w = 0 becomes 10 while h = 1080 stays 1080; these go in as the
                    // maximum output size.
                    if (w < 10) w = 10
                    if (h < 10) h = 10
                    putInt(UCrop.EXTRA_MAX_SIZE_X, w)
                    putInt(UCrop.EXTRA_MAX_SIZE_Y, h)
                }
            }
            // commitAllowingStateLoss lets the commit run even after state is saved, though the
            // transaction is then not part of the saved state.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_clipping, fragment, "MediaClippingActivity-NIGHT")
                .commitAllowingStateLoss()
            cropFragment = fragment
        }
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.btn_done)!!.setOnClickListener { cropFragment?.cropAndSaveImage() }
    }

    /**
     * 剪切完成结果回调，返回剪切后的媒体文件
     */
    override fun onCropResult(result: CropResult) {
        // Any code other than RESULT_ERROR counts as success, but only a non-null data intent
        // finishes the activity; otherwise the screen stays open.
        if (result.resultCode != UCrop.RESULT_ERROR) {
            result.data?.let { data ->
                val finallyUri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                // A missing output uri becomes Uri.EMPTY; the MediaInfo is changed in place and
                // then put in the result list.
                mediaInfo?.uri = finallyUri ?: Uri.EMPTY
                setResult(Activity.RESULT_OK, Intent().also { innerIntent ->
                    innerIntent.putExtra("result_media_select", arrayListOf(mediaInfo))
                })
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleScope.cancel()
    }
}

// Replaces uCrop's UCropFragment (com.yalantis:ucrop; the served 2.2.0 is pre-AndroidX): shows the image; cropAndSaveImage() crops it for real.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Arguments: UCrop.EXTRA_INPUT_URI, EXTRA_OUTPUT_URI, EXTRA_ASPECT_RATIO_X/Y (floats) and
 * EXTRA_MAX_SIZE_X/Y (ints). The host activity must implement OnCropResultListener.
 */
class UCropFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val preview = ImageView(inflater.context)
        preview.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(this).load(requireArguments().getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)).into(preview)
        return preview
    }

    /**
     * Cuts the largest centred area of ratio X:Y, scales it down to at most MAX_SIZE_X × MAX_SIZE_Y,
     * writes it as JPEG to the output Uri and reports the result to the host.
     */
    fun cropAndSaveImage() {
        val args = requireArguments()
        val input = args.getParcelable<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = args.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val result = try {
            val resolver = requireContext().contentResolver
            val rotation = resolver.openInputStream(input!!)!!.use { ExifInterface(it).rotationDegrees }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(input).use { BitmapFactory.decodeStream(it, null, bounds) }
            val turned = rotation % 180 != 0
            val (crop, size) = cropSize(
                if (turned) bounds.outHeight else bounds.outWidth, if (turned) bounds.outWidth else bounds.outHeight, args
            )
            // Decode at the largest power-of-two reduction that still covers the output size.
            var sample = 1
            while (crop.first / (sample * 2) >= size.first && crop.second / (sample * 2) >= size.second) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            var bitmap = resolver.openInputStream(input).use { BitmapFactory.decodeStream(it, null, options) }!!
            if (rotation != 0) {
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            val (part) = cropSize(bitmap.width, bitmap.height, args)
            val cropped = Bitmap.createBitmap(
                bitmap, (bitmap.width - part.first) / 2, (bitmap.height - part.second) / 2, part.first, part.second
            )
            val scaled = Bitmap.createScaledBitmap(cropped, size.first, size.second, true)
            // A file Uri (the one MediaClippingActivity passes) is written directly, any other through the resolver.
            val stream = if (output!!.scheme == "file") FileOutputStream(output.path!!) else resolver.openOutputStream(output)!!
            stream.use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            CropResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            CropResult(UCrop.RESULT_ERROR, null)
        }
        (requireActivity() as OnCropResultListener).onCropResult(result)
    }

    /**
     * For a w × h image: the centred crop of the asked ratio, and that crop scaled down (never up)
     * to fit the max size.
     */
    private fun cropSize(w: Int, h: Int, args: Bundle): Pair<Pair<Int, Int>, Pair<Int, Int>> {
        val ratio = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X) / args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y)
        val cropW = if (w > h * ratio) (h * ratio).roundToInt() else w
        val cropH = if (w > h * ratio) h else (w / ratio).roundToInt()
        val scale = minOf(1f, args.getInt(UCrop.EXTRA_MAX_SIZE_X) / cropW.toFloat(), args.getInt(UCrop.EXTRA_MAX_SIZE_Y) / cropH.toFloat())
        return (cropW to cropH) to (max(1, (cropW * scale).roundToInt()) to max(1, (cropH * scale).roundToInt()))
    }
}

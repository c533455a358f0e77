/*
 * Catches images set as drawables or resources and, when the result is a BitmapDrawable, redraws
 * its bitmap through a BitmapShader onto a new bitmap of the same size and shows that instead.
 * Drawables of other kinds, and null, are left as they were set.
 */
package com.drameto.small.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundImageView(context: Context,attr:AttributeSet?) : AppCompatImageView(context,attr) {

    /**
     * Holds the last bitmap taken from a BitmapDrawable; applyRound reads its size and pixels from
     * it.
     */
    private var sourceBitmap:Bitmap?=null
        set(value) {
            field = value
        }

    private fun applyRound(drawable:Drawable?){
        if (drawable!=null){
            if (drawable is BitmapDrawable){
                sourceBitmap=drawable.bitmap
                sourceBitmap?.let { bitmap->
                    val width=bitmap.width.toFloat()
                    val height=bitmap.height.toFloat()
                    // Falls back to RGB_565 when the source bitmap reports no config.
                    val desBitmap=Bitmap.createBitmap(width.toInt(),height.toInt(),bitmap.config?:Bitmap.Config.RGB_565)
                    val canvas= Canvas(desBitmap)
                    val paint=Paint()
                    paint.reset()
                    // Uses CLAMP in both directions; the rect drawn below covers exactly the
                    // bitmap bounds, so the shader maps pixel for pixel onto the copy.
                    val shader=BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP)
                    paint.isAntiAlias=true
                    paint.isFilterBitmap=true
                    paint.isDither=true
                    paint.shader=shader
                    canvas.drawRoundRect(0f,0f,width+0f,height+0f,0f,0f,paint)
                    // super's setter: setImageBitmap would come back here through setImageDrawable
                    super.setImageDrawable(BitmapDrawable(resources, desBitmap))
                }
            }
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyRound(this.drawable)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // Resource images are also run through applyRound, after the superclass has loaded them
        // into this.drawable.
        applyRound(this.drawable)
    }
}

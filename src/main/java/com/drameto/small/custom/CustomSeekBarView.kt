/*
 * Wraps a seek bar with a subtitle. It inflates custom_seek_bar, reads the max, min, current value
 * and subtitle from attributes, and hands bar events to a SeekBarListener created with this view
 * and 0. progressValue caches the value: setProgress updates the bar and the cache together, and
 * getProgress returns the cache.
 */
package com.drameto.small.custom

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import listener.ChangeListener
import app.ui.seekbar.SeekBarListener
import com.drameto.small.R
import com.drameto.tools.isNotEmpty
import android.view.LayoutInflater

class CustomSeekBarView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    private val subTitleView: AppCompatTextView
    var progressValue = 5
    var changeListener: ChangeListener? = null
    private val seekBar: AppCompatSeekBar
    private var minValue = 0

    init {
        // With a non-null root, inflate attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.custom_seek_bar, this)
        subTitleView = findViewById<AppCompatTextView>(R.id.tv_custom_sub_title)!!
        seekBar = findViewById<AppCompatSeekBar>(R.id.custom_seek_bar)!!
        context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBarView).let {
            val maxValue = it.getInt(R.styleable.CustomSeekBarView_customSeekMaxValue, 10)
            minValue = it.getInt(R.styleable.CustomSeekBarView_customSeekMinValue, minValue)
            progressValue = it.getInt(R.styleable.CustomSeekBarView_customSeekCurrentValue,  progressValue)
            val subTitle = it.getString(R.styleable.CustomSeekBarView_customSeekSubText)
            it.recycle()
            // The inner bar takes this view's id as it stands during init.
            seekBar.id = id
            seekBar.max = maxValue
            // SeekBar.setMin exists only from API 26, so on older versions minValue is stored but
            // the bar keeps its default minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.min = minValue
            }
            seekBar.progress = this.progressValue
            if (isNotEmpty(subTitle)) {
                subTitleView.text = subTitle
            }
            seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
        }
    }

    fun setSubText(value: String?) {
        if (isNotEmpty(value)) {
            subTitleView.text = value
        }
    }

    fun getProgress() = progressValue

    fun setProgress(value: Int) {
        // A call with the cached value does nothing, even if the bar itself shows another value.
        if (value != progressValue) {
            seekBar.progress = value
            progressValue = value
        }
    }

    fun setOnChangeListener(onChangeListener: ChangeListener) {
        this.changeListener = onChangeListener
    }



}

/*
 * Dialog showing a color picker with a lightness slider and two buttons. The Builder stores the
 * button texts and a starting color in the arguments bundle and shows one instance per tag.
 * initData applies them to the buttons, picker and slider. On a positive tap, the picker's
 * selected color is split into red, green, blue and alpha and sent to the host callback, which can
 * keep the dialog open by returning false.
 */
package com.drameto.dialog.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras

import com.drameto.dialog.R
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.databinding.FragmentColorPickerDialogBinding
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.Tools

class ColorPickerDialog : EaseDialogFragment<FragmentColorPickerDialogBinding>() {

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * In landscape the height is half the width set below: a 2000 px window gives width 1200 and
     * height 600. Portrait uses the base sizes, 85% of the width with wrap-content height.
     */
    override fun initDialogHeight(): Int {
        return if (Tools.isLandscape) {
            (Tools.windowWidth * 0.6 / 2f).toInt()
        } else super.initDialogHeight()
    }

    override fun initDialogWidth(): Int {
        return if (Tools.isLandscape) (Tools.windowWidth * 0.6).toInt()
        else super.initDialogWidth()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentColorPickerDialogBinding {
        return FragmentColorPickerDialogBinding.inflate(inflater, container, false)
    }

    override fun initListener(viewBinding: FragmentColorPickerDialogBinding?) {
        viewBinding?.btnPositive?.setOnClickListener {
            // The channels are read at tap time; a selected color of 0x80FF0000 is sent as red
            // 255, green 0, blue 0, alpha 128.
            if (iDialogCallback?.onCall(
                    DialogEvent.PositiveColorPickerEvent(
                        dialogTag,
                        Color.red(viewBinding.pickerColor.selectedColor),
                        Color.green(viewBinding.pickerColor.selectedColor),
                        Color.blue(viewBinding.pickerColor.selectedColor),
                        Color.alpha(viewBinding.pickerColor.selectedColor)
                    )
                ) != false
            ) {
                // Closes only if the callback did not return false and the dialog is still added
                // and not already being removed.
                if (isAdded && !isDetached && !isRemoving) dismiss()
            }
        }

        viewBinding?.btnNegative?.setOnClickListener {
            // Same rule as positive: a false return keeps the dialog open, and no callback closes
            // it.
            if (iDialogCallback?.onCall(DialogEvent.NegativeEvent(dialogTag)) != false) {
                if (isAdded && !isDetached && !isRemoving) dismiss()
            }
        }
    }

    override fun initData(viewBinding: FragmentColorPickerDialogBinding?) {
        arguments?.apply {
            val negative = getParcelable<EaseTextInfo>(KEY_NEGATIVE) ?: EaseTextInfo(
                Tools.getString(
                    R.string.ease_default_negative
                )
            )
            val positive = getParcelable<EaseTextInfo>(KEY_POSITIVE) ?: EaseTextInfo(
                Tools.getString(
                    R.string.ease_default_positive
                )
            )
            // Color.WHITE is used when the key is absent, matching the Builder's default.
            val defaultColor = getInt(KEY_DEFAULT_COLOR, Color.WHITE)

            viewBinding?.btnPositive?.text = positive.text
            viewBinding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))

            viewBinding?.btnNegative?.text = negative.text
            viewBinding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))

            viewBinding?.pickerColor?.setInitialColor(
                defaultColor, false
            )
            // The slider gets the same starting color, so it agrees with the picker from the first
            // frame.
            viewBinding?.vLightnessSlider?.setColor(defaultColor)

        }
    }

    class Builder {
        private var negative = EaseTextInfo(Tools.getString(R.string.ease_default_negative))
        private var positive = EaseTextInfo(Tools.getString(R.string.ease_default_positive))
        private var defaultSelectColor = Color.WHITE


        /**
         * 默认显示的颜色信息
         */
        fun setDefaultSelectColor(defaultSelectColor: Int) = apply { this.defaultSelectColor = defaultSelectColor }

        /**
         * 设置取消按钮信息
         */
        fun setNegative(negative: EaseTextInfo) = apply { this.negative = negative }

        /**
         * 设置确认按钮信息
         */
        fun setPositive(positive: EaseTextInfo) = apply { this.positive = positive }

        /**
         * An existing ColorPickerDialog under the tag is returned unchanged, and the new color and
         * texts are not applied to it.
         */
        fun show(fm: FragmentManager, tag: String = TAG_COLOR_PICKER_DIALOG): ColorPickerDialog {
            val exist = fm.findFragmentByTag(tag)
            if (exist is ColorPickerDialog) return exist
            val bundle = Bundle()
            bundle.putParcelable(KEY_NEGATIVE, negative)
            bundle.putParcelable(KEY_POSITIVE, positive)
            bundle.putInt(KEY_DEFAULT_COLOR, defaultSelectColor)


            val colorPickerDialog = ColorPickerDialog()
            colorPickerDialog.arguments = bundle
            colorPickerDialog.show(fm, tag)

            return colorPickerDialog
        }
    }

    /**
     * These keys must match between show and initData.
     */
    companion object {
        private const val KEY_DEFAULT_COLOR = "key_default_color"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_NEGATIVE = "key_negative"
        private const val TAG_COLOR_PICKER_DIALOG = "ColorPickerDialog"
    }
}

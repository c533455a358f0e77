/*
 * Shows a dialog with a title, one text field and two buttons, and reports the entered text
 * through the inherited callback. The Builder packs the title, preset text, hint, button texts and
 * an optional maximum length into the arguments Bundle, then shows the fragment under a tag.
 * initData reads these back with defaults and configures the views, and initListener wires both
 * buttons. The positive button sends the trimmed field text and the negative one a plain
 * NegativeEvent. Each closes the dialog only when the callback does not return false.
 */
package com.drameto.dialog.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drameto.dialog.R
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.databinding.FragmentInputDialogBinding
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.Tools

class InputDialog : EaseDialogFragment<FragmentInputDialogBinding>() {
    companion object {
        private  const val TAG_INPUT_DIALOG = "InputDialog"
        private const val KEY_TITLE = "key_title"
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_INPUT_TEXT = "key_input_text"
        private const val KEY_HINT_TEXT = "key_input_hint"
        /**
         * 最大可输入长度
         */
        private const val KEY_MAX_LENGTH = "key_length"
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInputDialogBinding {
        return FragmentInputDialogBinding.inflate(inflater, container, false)
    }

    override fun initData(binding: FragmentInputDialogBinding?) {
        arguments?.let { arguments ->
            val title = arguments.getString(KEY_TITLE)
                ?: Tools.getString(R.string.ease_default_title)
            // A missing preset or hint becomes an empty string rather than null.
            val input = arguments.getString(KEY_INPUT_TEXT) ?: ""
            val hint = arguments.getString(KEY_HINT_TEXT) ?: ""
            val negative = arguments.getParcelable<EaseTextInfo>(KEY_NEGATIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_negative))
            val positive = arguments.getParcelable<EaseTextInfo>(KEY_POSITIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_positive))
            // Returns -1 when the key is absent, which the check below treats like the Builder
            // default: no limit.
            val length = arguments.getInt(KEY_MAX_LENGTH, -1)
            // 设置最大可输入长度
            if (length > 0) {
                binding?.tvInput?.filters = arrayOf(InputFilter.LengthFilter(length))
            }
            binding?.tvTitle?.text = title
            binding?.tvInput?.setText(input)
            binding?.tvInput?.hint = hint
            binding?.btnPositive?.text = positive.text
            binding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))
            binding?.btnNegative?.text = negative.text
            binding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))
        }
    }

    override fun initListener(binding: FragmentInputDialogBinding?) {
        // With a null binding no listener is set, so neither button does anything.
        if (binding != null) {
            binding.btnPositive.setOnClickListener {
                val isContinue = iDialogCallback?.onCall(
                    DialogEvent.PositiveInputEvent(
                        dialogTag,
                        binding.tvInput.text.toString().trim()
                    )
                ) ?: true
                // A null callback counts as true. If the callback returns false, the dialog stays
                // open with the typed text intact. The state checks keep dismiss from being called
                // on a fragment that is no longer added or is already leaving.
                if (isContinue && isAdded && !isDetached && !isRemoving) dismiss()
            }
            binding.btnNegative.setOnClickListener {
                val isContinue =
                    iDialogCallback?.onCall(DialogEvent.NegativeEvent(dialogTag)) ?: true
                if (isContinue && isAdded && !isDetached && !isRemoving) dismiss()
            }
        }
    }

    class Builder {
        private var title: String = Tools.getString(R.string.ease_default_title)
        private var inputText = ""
        private var hintText = ""
        private var negative: EaseTextInfo =
            EaseTextInfo(Tools.getString(R.string.ease_default_negative))
        private var positive: EaseTextInfo =
            EaseTextInfo(Tools.getString(R.string.ease_default_positive))
        /**
         * 最大可输入长度，-1:表示不限制
         */
        private var maxLength = -1

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setInputText(inputText: String): Builder {
            this.inputText = inputText
            return this
        }

        fun setHintText(hintText: String): Builder {
            this.hintText = hintText
            return this
        }

        fun setNegative(negative: EaseTextInfo): Builder {
            this.negative = negative
            return this
        }

        fun setPositive(positive: EaseTextInfo): Builder {
            this.positive = positive
            return this
        }

        fun setMaxLength(maxLength: Int): Builder {
            this.maxLength = maxLength
            return this
        }

        fun show(fm: FragmentManager, tag: String = TAG_INPUT_DIALOG): InputDialog {
            // An InputDialog already under this tag is returned as it is, keeping its own text and
            // ignoring this Builder's settings.
            val dialog = fm.findFragmentByTag(tag)
            if (dialog is InputDialog) {
                return dialog
            }

            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_INPUT_TEXT, inputText)
            args.putString(KEY_HINT_TEXT, hintText)
            args.putInt(KEY_MAX_LENGTH, maxLength)
            args.putParcelable(KEY_NEGATIVE, negative)
            args.putParcelable(KEY_POSITIVE, positive)


            val fragment = InputDialog()
            fragment.arguments = args
            fragment.show(fm, tag)

            return fragment
        }
    }
}

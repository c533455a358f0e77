/*
 * Shows a tips dialog with a title, a scrollable message and two buttons. The Builder collects the
 * texts and packs them into the fragment's arguments Bundle, then shows the fragment under a tag.
 * If a TipsDialog already exists under that tag, that dialog is returned instead of a new one.
 * initData reads the Bundle back into the views, falling back to the same default strings the
 * Builder starts with. initListener wires each button to report a DialogEvent to iDialogCallback
 * and dismiss unless the callback answers false.
 */
package com.drameto.dialog.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.drameto.dialog.R
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.databinding.FragmentTipsDialogBinding
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.Tools

/**
 * 提示弹出框
 */
class TipsDialog : EaseDialogFragment<FragmentTipsDialogBinding>() {
    /**
     * Bundle keys shared by Builder.show, which writes them, and initData, which reads them back;
     * both sides must use the same key.
     */
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MSG = "key_msg"
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_POSITIVE = "key_positive"

        private const val TAG_TIPS_DIALOG = "TipsDialog"
    }

    class Builder {
        /**
         * Until a setter is called, the title and both buttons use the default string resources
         * and the message is empty.
         */
        private var title: String = Tools.getString(R.string.ease_default_title)
        private var msg: String = ""
        private var negative: EaseTextInfo =
            EaseTextInfo(Tools.getString(R.string.ease_default_negative))
        private var positive: EaseTextInfo =
            EaseTextInfo(Tools.getString(R.string.ease_default_positive))

        /**
         * 设置标题
         * [title] 标题
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 设置提示信息
         */
        fun setMsg(msg: String): Builder {
            this.msg = msg
            return this
        }

        /**
         * 设置消极响应选项文案
         */
        fun setNegative(negative: EaseTextInfo): Builder {
            this.negative = negative
            return this
        }

        /**
         * 设置积极响应选项文案
         */
        fun setPositive(positive: EaseTextInfo): Builder {
            this.positive = positive
            return this
        }

        /**
         * 展示提示弹出框
         * [fm] FragmentManager
         * [tag] tag
         * @return 提示弹出框
         */
        fun show(fm: FragmentManager, tag: String = TAG_TIPS_DIALOG): TipsDialog {
            // A second show with the same tag returns the dialog already in the FragmentManager,
            // and any values set on this Builder are dropped.
            val targetDialog = fm.findFragmentByTag(tag)
            if (targetDialog is TipsDialog) return targetDialog
            // The values travel as fragment arguments, not fields, so a fragment recreated by the
            // FragmentManager can still rebind them in initData.
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_MSG, msg)
            bundle.putParcelable(KEY_NEGATIVE, negative)
            bundle.putParcelable(KEY_POSITIVE, positive)
            val dialog = TipsDialog()
            dialog.arguments = bundle
            dialog.show(fm, tag)
            return dialog
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTipsDialogBinding.inflate(inflater, container, false)

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun initData(binding: FragmentTipsDialogBinding?) {
        // A TipsDialog shown without arguments, for example one not built through the Builder,
        // binds nothing and keeps the layout's own texts.
        val bundle = arguments ?: return
        // Each fallback here matches the Builder's initial value, so a missing key looks the same
        // as a setter that was never called.
        val title: String = bundle.getString(KEY_TITLE) ?: Tools.getString(R.string.ease_default_title)
        val msg: String = bundle.getString(KEY_MSG, "")
        val negative: EaseTextInfo = (bundle.getParcelable<EaseTextInfo>(KEY_NEGATIVE)) ?: EaseTextInfo(
            Tools.getString(R.string.ease_default_negative)
        )
        val positive: EaseTextInfo =
            (bundle.getParcelable<EaseTextInfo>(KEY_POSITIVE)) ?: EaseTextInfo(Tools.getString(R.string.ease_default_positive))

        binding?.tvTitle?.text = title
        binding?.tvMsg?.text = msg

        binding?.btnPositive?.text = positive.text
        binding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))
        binding?.btnNegative?.text = negative.text
        binding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))
    }

    override fun initListener(binding: FragmentTipsDialogBinding?) {
        // Lets a long message scroll inside its TextView instead of being cut off.
        binding?.tvMsg?.movementMethod = ScrollingMovementMethod()

        binding?.btnPositive?.setOnClickListener { view ->
            val iDialogCallback = this.iDialogCallback
            // A null result (no callback set) or true closes the dialog; false keeps it open, for
            // example so the caller can refuse the click.
            val result = iDialogCallback?.onCall(DialogEvent.PositiveTipsEvent(this.dialogTag))
            if (result == null || result == true) {
                // Calls dismiss only while the fragment is attached and not already being removed.
                if (this.isAdded && !this.isDetached && !this.isRemoving) {
                    dismiss()
                }
            }
        }
        binding?.btnNegative?.setOnClickListener { view ->
            val iDialogCallback = this.iDialogCallback
            // The negative button follows the same rule as the positive one but reports
            // NegativeEvent.
            val result = iDialogCallback?.onCall(DialogEvent.NegativeEvent(this.dialogTag))
            if (result == null || result == true) {
                if (this.isAdded && !this.isDetached && !this.isRemoving) {
                    dismiss()
                }
            }
        }
    }
}

/*
 * Shows a date-and-time picker in a dialog fragment and reports the chosen value through the
 * inherited callback. The nested Builder collects the title, button texts, picker type, range and
 * initial selection. It writes them into the fragment's arguments Bundle and shows the fragment
 * under a tag. initData reads those arguments back, with a default for each missing key, and fills
 * the views. The picker's change listener keeps mSelectDateTime current, and onSaveInstanceState
 * writes it back into the same arguments, so a recreated dialog reopens on the last pick. Either
 * button sends an event to iDialogCallback and dismisses only if the callback allows it.
 */
package com.drameto.dialog.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.drameto.dialog.R
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.callback.IDateTimeChanceListener
import com.drameto.dialog.databinding.FragmentDateTimeDialogBinding
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.Tools

class DateTimeDialog : EaseDialogFragment<FragmentDateTimeDialogBinding>() {
    companion object {
        private const val TAG_DATE_TIME_DIALOG = "DateTimeDialog"
        private const val KEY_TITLE = "key_title"
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_TYPE = "date_time_type"
        private const val KEY_MIN_DATE_TIME = "min_date_time"
        private const val KEY_MAX_DATE_TIME = "max_date_time"
        private const val KEY_SEL_DATE_TIME = "sel_date_time"
    }

    /**
     * Holds the latest pick. It is replaced from the arguments in initData and on each picker
     * change, and it is the value the positive event carries.
     */
    private var mSelectDateTime = EaseDateTimeEntity.today

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing into arguments rather than outState works because the arguments Bundle is kept
        // with the fragment across recreation, and initData reads KEY_SEL_DATE_TIME from it.
        // Without this line, a rotated dialog would reset to the Builder's initial selection.
        arguments?.putParcelable(KEY_SEL_DATE_TIME, mSelectDateTime)
    }

    override fun initViewBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentDateTimeDialogBinding {
        return FragmentDateTimeDialogBinding.inflate(inflater, container, false)
    }

    override fun initData(binding: FragmentDateTimeDialogBinding?) {
        arguments?.let { arguments ->
            val title = arguments.getString(KEY_TITLE)
                ?: Tools.getString(R.string.ease_default_title)
            val negative = arguments.getParcelable<EaseTextInfo>(KEY_NEGATIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_negative))
            val positive = arguments.getParcelable<EaseTextInfo>(KEY_POSITIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_positive))
            // The as? cast makes a missing key or any value that is not a DateTimeType fall back
            // to PICKER_DATE_HOUR_MINUTE instead of throwing.
            val type = arguments.getSerializable(KEY_TYPE)
                ?.let { it as? DateTimeType } ?: DateTimeType.PICKER_DATE_HOUR_MINUTE
            val min = arguments.getParcelable<EaseDateTimeEntity>(KEY_MIN_DATE_TIME)
                ?: EaseDateTimeEntity.defaultMin
            val max = arguments.getParcelable<EaseDateTimeEntity>(KEY_MAX_DATE_TIME)
                ?: EaseDateTimeEntity.defaultMax
            val select = arguments.getParcelable<EaseDateTimeEntity>(KEY_SEL_DATE_TIME)
                ?: EaseDateTimeEntity.today
            // Seeds the current pick, so pressing positive without moving the picker returns the
            // initial selection rather than today.
            this.mSelectDateTime = select

            binding?.tvTitle?.text = title
            binding?.btnPositive?.text = positive.text
            binding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))
            binding?.btnNegative?.text = negative.text
            binding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))
            binding?.easeDateTime?.setLabel(type)
            binding?.easeDateTime?.setDateTime(min, max, select)
        }
    }

    override fun initListener(binding: FragmentDateTimeDialogBinding?) {
        // The picker height comes from Tools before the listener is attached. With a null binding
        // every step here is skipped, so the buttons stay unwired.
        binding?.easeDateTime?.layoutParams?.height = Tools.getContentMaxHeight(true)
        binding?.easeDateTime?.setListener(object : IDateTimeChanceListener {
            override fun onDateTimeChange(
                year: Int,
                month: Int,
                day: Int,
                hour: Int,
                minute: Int,
                second: Int
            ) {
                // Each change replaces the whole entity, so the positive button sends the last
                // combination the picker reported.
                mSelectDateTime = EaseDateTimeEntity(year, month, day, hour, minute, second)
            }
        })
        binding?.btnPositive?.setOnClickListener {
            // A null callback counts as true, so with no callback the dialog just closes. A
            // callback that returns false keeps the dialog open with the current pick.
            val isContinue = iDialogCallback?.onCall(
                DialogEvent.PositiveDateTimePickerEvent(
                    dialogTag,
                    mSelectDateTime
                )
            ) ?: true
            // dismiss is skipped when the fragment is not added, is detached or is already being
            // removed, so a click that arrives while the fragment is leaving does not dismiss
            // again.
            if (isContinue && isAdded && !isDetached && !isRemoving) dismiss()
        }
        binding?.btnNegative?.setOnClickListener {
            val isContinue =
                iDialogCallback?.onCall(DialogEvent.NegativeEvent(dialogTag)) ?: true
            if (isContinue && isAdded && !isDetached && !isRemoving) dismiss()
        }
    }

    /**
     * Its defaults match the values initData falls back to when a key is missing. Each setter
     * returns the same Builder for chaining.
     */
    class Builder {
        private var title: String = Tools.getString(R.string.ease_default_title)
        private var negative: EaseTextInfo =
            EaseTextInfo(Tools.getString(R.string.ease_default_negative))
        private var positive: EaseTextInfo =
            EaseTextInfo(Tools.getString(R.string.ease_default_positive))
        private var mModel = DateTimeType.PICKER_DATE_HOUR_MINUTE
        private var mMinDateTime = EaseDateTimeEntity.defaultMin
        private var mMaxDateTime = EaseDateTimeEntity.defaultMax
        private var mSelDateTime = EaseDateTimeEntity.today

        fun setTitle(title: String): Builder {
            this.title = title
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

        fun setModel(model: DateTimeType): Builder {
            mModel = model
            return this
        }

        fun setMinDateTime(entity: EaseDateTimeEntity): Builder {
            mMinDateTime = entity
            return this
        }

        fun setMaxDateTime(entity: EaseDateTimeEntity): Builder {
            mMaxDateTime = entity
            return this
        }

        fun setSelDateTime(entity: EaseDateTimeEntity): Builder {
            mSelDateTime = entity
            return this
        }

        fun show(fm: FragmentManager, tag: String = TAG_DATE_TIME_DIALOG): DateTimeDialog {
            // If a DateTimeDialog already sits under this tag, it is returned unchanged and this
            // Builder's settings are ignored. A fragment of another type under the tag does not
            // stop a new dialog from being shown.
            val dialog = fm.findFragmentByTag(tag)
            if (dialog is DateTimeDialog) {
                return dialog
            }
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putParcelable(KEY_NEGATIVE, negative)
            args.putParcelable(KEY_POSITIVE, positive)
            // The type is stored as a Serializable and read back in initData with getSerializable
            // plus a cast.
            args.putSerializable(KEY_TYPE, mModel)
            args.putParcelable(KEY_MIN_DATE_TIME, mMinDateTime)
            args.putParcelable(KEY_MAX_DATE_TIME, mMaxDateTime)
            args.putParcelable(KEY_SEL_DATE_TIME, mSelDateTime)

            val fragment = DateTimeDialog()
            fragment.arguments = args
            fragment.show(fm, tag)

            return fragment
        }
    }
}

/*
 * Dialog for picking a province, city and county. The Builder packs the title, button texts and
 * starting location into the arguments bundle and shows one instance per tag. initData reads that
 * bundle into the three selection fields and the views. The picker's change listener keeps the
 * fields current, and the positive button sends them to the host callback. onSaveInstanceState
 * writes the current selection back into the same bundle, so a recreated dialog resumes from it
 * instead of from the builder's start values.
 */
package com.drameto.dialog.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras

import com.drameto.dialog.R
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.callback.ILocationChangeListener
import com.drameto.dialog.databinding.FragmentAddressDialogBinding
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseLocationEntity
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.tools.Tools

class AddressDialog : EaseDialogFragment<FragmentAddressDialogBinding>() {

    /**
     * Current selection: it is overwritten from the arguments in initData and by the picker
     * listener, and read when positive is tapped or state is saved.
     */
    private var mSelectProvince = sDefaultProvince
    private var mSelectCity = sDefaultCity
    private var mSelectCounty = sDefaultCounty

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writing into the arguments rather than outState works because a fragment's arguments are
        // saved and restored with it, and initData reads these same keys back.
        arguments?.apply {
            putParcelable(KEY_PROVINCE, mSelectProvince)
            putParcelable(KEY_CITY, mSelectCity)
            putParcelable(KEY_COUNTY, mSelectCounty)
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressDialogBinding {
        return FragmentAddressDialogBinding.inflate(inflater, container, false)
    }

    override fun initListener(viewBinding: FragmentAddressDialogBinding?) {
        // The picker height is set in its existing layout params from Tools.getContentMaxHeight
        // before the view is first laid out.
        viewBinding?.easeAddress?.layoutParams?.apply {
            height = Tools.getContentMaxHeight(true)
        }

        viewBinding?.easeAddress?.setOnLocalChangeListener(object : ILocationChangeListener {
            override fun onLocationChange(
                province: EaseLocationEntity, city: EaseLocationEntity, county: EaseLocationEntity
            ) {
                mSelectProvince = province
                mSelectCity = city
                mSelectCounty = county
            }
        })
        viewBinding?.btnPositive?.setOnClickListener {
            // Dismisses unless the callback returns false, so a host can veto closing; with no
            // callback it always closes. The state check stops a second dismiss, for example from
            // a double tap while removal is under way.
            if (iDialogCallback?.onCall(
                    DialogEvent.PositiveAddressPickerEvent(
                        dialogTag,
                        mSelectProvince,
                        mSelectCity,
                        mSelectCounty
                    )
                ) != false
            ) {
                if (isAdded && !isDetached && !isRemoving) dismiss()
            }
        }

        viewBinding?.btnNegative?.setOnClickListener {
            // Same veto and state rule as the positive button.
            if (iDialogCallback?.onCall(DialogEvent.NegativeEvent(dialogTag)) != false) {
                if (isAdded && !isDetached && !isRemoving) dismiss()
            }
        }
    }

    override fun initData(viewBinding: FragmentAddressDialogBinding?) {
        arguments?.apply {
            // Missing keys fall back to the companion defaults, so the picker always gets three
            // non-null entries.
            mSelectProvince = getParcelable<EaseLocationEntity>(KEY_PROVINCE) ?: sDefaultProvince
            mSelectCity = getParcelable<EaseLocationEntity>(KEY_CITY) ?: sDefaultCity
            mSelectCounty = getParcelable<EaseLocationEntity>(KEY_COUNTY) ?: sDefaultCounty

            // These fallbacks match the Builder's defaults and cover arguments that lack the keys.
            val negative = getParcelable<EaseTextInfo>(KEY_NEGATIVE) ?: EaseTextInfo(Tools.getString(R.string.ease_default_negative))
            val positive = getParcelable<EaseTextInfo>(KEY_POSITIVE) ?: EaseTextInfo(Tools.getString(R.string.ease_default_positive))
            val title = getString(KEY_TITLE) ?: Tools.getString(R.string.ease_default_title)

            viewBinding?.tvTitle?.text = title

            viewBinding?.btnPositive?.text = positive.text
            viewBinding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))

            viewBinding?.btnNegative?.text = negative.text
            viewBinding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))

            // Pushes the resolved selection into the picker so what it shows matches the fields.
            viewBinding?.easeAddress?.setDefaultData(mSelectProvince, mSelectCity, mSelectCounty)
        }
    }

    /**
     * Options are turned into arguments only in show; the dialog keeps no reference to the
     * Builder.
     */
    class Builder {
        private var title: String = Tools.getString(R.string.ease_default_title)
        private var negative = EaseTextInfo(Tools.getString(R.string.ease_default_negative))
        private var positive = EaseTextInfo(Tools.getString(R.string.ease_default_positive))
        private var defaultProvince = sDefaultProvince
        private var defaultCity = sDefaultCity
        private var defaultCounty = sDefaultCounty


        /**
         * 默认使用的地址信息
         */
        fun setDefaultLocation(
            province: EaseLocationEntity, city: EaseLocationEntity, county: EaseLocationEntity
        ) = apply {
            defaultProvince = province
            defaultCity = city
            defaultCounty = county
        }

        /**
         * 设置标题
         */
        fun setTitle(title: String) = apply { this.title = title }

        /**
         * 设置取消按钮信息
         */
        fun setNegative(negative: EaseTextInfo) = apply { this.negative = negative }

        /**
         * 设置确认按钮信息
         */
        fun setPositive(positive: EaseTextInfo) = apply { this.positive = positive }

        /**
         * If a fragment with this tag is already an AddressDialog, it is returned as is and these
         * settings are ignored. A fragment of another type under the tag does not stop a new
         * dialog from being shown.
         */
        fun show(fm: FragmentManager, tag: String = TAG_ADDRESS_DIALOG): AddressDialog {
            val exist = fm.findFragmentByTag(tag)
            if (exist is AddressDialog) return exist
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putParcelable(KEY_NEGATIVE, negative)
            bundle.putParcelable(KEY_POSITIVE, positive)
            bundle.putParcelable(KEY_PROVINCE, defaultProvince)
            bundle.putParcelable(KEY_CITY, defaultCity)
            bundle.putParcelable(KEY_COUNTY, defaultCounty)

            val addressDialog = AddressDialog()
            addressDialog.arguments = bundle
            addressDialog.show(fm, tag)

            return addressDialog
        }
    }

    /**
     * The keys are shared by show, initData and onSaveInstanceState, so a rename must be made in
     * all three.
     */
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_PROVINCE = "key_province"
        private const val KEY_CITY = "key_city"
        private const val KEY_COUNTY = "key_county"

        private const val TAG_ADDRESS_DIALOG = "AddressDialog"
        /**
         * The Builder starts from these defaults, and initData falls back to them.
         */
        private val sDefaultProvince = EaseLocationEntity(
            "北京市", "110000"
        )
        private val sDefaultCity = EaseLocationEntity(
            "北京市", "110000"
        )
        private val sDefaultCounty = EaseLocationEntity(
            "朝阳区", "110105"
        )
    }
}

/*
 * Shows a non-cancellable privacy-consent dialog whose text carries a tappable, theme-colored link
 * to the agreement screen. initViewBinding runs first: it inflates the layout, checks the required
 * views and sets up the view model. initData then builds the linked text, and initListener wires
 * the two buttons. Declining calls AppTools.exitApp. Accepting stores the current app version code
 * through SettingRepo in the activity's scope and then dismisses the dialog.
 */
package com.drameto.small.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.AgreementDialogBinding
import com.drameto.basis.R.color
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.repo.SettingRepo
import com.drameto.tools.ActivityTools
import com.drameto.tools.AppTools
import com.drameto.tools.BaseTools
import com.drameto.tools.ColorTools
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
class AgreementDialog: EaseDialogFragment<AgreementDialogBinding>() {

    /**
     * Built on first access, which only the accept button's handler makes.
     */
    private val repository: SettingRepo by lazy{
        SettingRepo()
    }

    lateinit var mViewModel: EmptyViewModel

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AgreementDialogBinding {
        // Scoped to this fragment, and assigned here so the accept handler can read it later.
        mViewModel = ViewModelProvider(this)[EmptyViewModel::class.java]
        // The layout root must be a LinearLayoutCompat, or the cast when the binding is built
        // fails.
        val view: View = inflater.inflate(R.layout.dialog_agreement, container, false)
        // Holds the id of the view looked up last, for the error message.
        var id = R.id.btn_negative
        val btnNegative = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
        if (btnNegative != null) {
            id = R.id.btn_positive
            val btnPositive = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (btnPositive != null) {
                id = R.id.tv_action
                val tvAction = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                if (tvAction != null) {
                    id = R.id.tv_title
                    // tv_title must exist but is not kept in the binding; only the root, both
                    // buttons and tvAction are.
                    if (ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? != null) {
                        return AgreementDialogBinding(view as LinearLayoutCompat, btnNegative, btnPositive, tvAction)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Thrown for the first missing view, named by its resource name.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initCancelable(): Boolean = false

    override fun initDialogHeight(): Int {
        // Landscape uses 80% of the shorter screen side and portrait 50% of the longer one; toInt
        // truncates. On a 1080 by 2400 screen that gives 864 in landscape and 1200 in portrait.
        return if (ActivityTools.isLandscape()) (minOf(
            ActivityTools.getScreenWidth(),
            ActivityTools.getScreenHeight()
        ) * 0.8f).toInt() else (maxOf(
            ActivityTools.getScreenWidth(),
            ActivityTools.getScreenHeight()
        ) * 0.5f).toInt()
    }

    override fun initData(binding: AgreementDialogBinding?) {
        val sp = SpannableStringBuilder()
        val content = "根据相关政策规定，您需要阅读并同意《隐私政策》后才能开始使用本软件"
        sp.append(content)
        // Both brackets are searched from the start of the string: 《 sits at index 17 and 》 at
        // index 22.
        val startIndex1 = content.indexOf("《", 0)
        val endIndex1 = content.indexOf("》", 0)
        // setSpan's end is exclusive, so endIndex1 + 1 gives 23, and the range 17 to 23 covers the
        // title with both brackets; the click span and the color span share this range.
        sp.setSpan(AgreementSpan(this),startIndex1 , endIndex1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(ColorTools.getColor(color.md_theme_primary)), startIndex1, endIndex1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        binding?.tvAction?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvAction?.text = sp
    }

    override fun initListener(binding: AgreementDialogBinding?) {
        binding?.btnNegative?.let {
            BaseTools.setOnClickStableListener(it) {
                AppTools.exitApp()
            }
        }
        binding?.btnPositive?.let {
            BaseTools.setOnClickStableListener(it) {
                // Saves the current version code. The launch is not awaited, so dismiss() runs
                // before the save completes: it runs in the activity's scope, which the dismissal
                // does not cancel.
                requireActivity().lifecycleScope.launch {
                    repository.setNowVersionCode(AppTools.getAppVersionCode())
                }
                // Fails if the view model has not been set up yet.
                mViewModel
                dismiss()
            }
        }
    }

}

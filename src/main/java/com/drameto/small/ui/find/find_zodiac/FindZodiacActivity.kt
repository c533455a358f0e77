/*
 * Lets the user pick a year and shows the matching result from FindZodiacViewModel. A click on the
 * select button opens a year-only date-time picker. The picker's range and starting value come
 * from the view model's maxDateTime, minDateTime and selDateTime. The choice is handed to a
 * ZodiacDateCallback built with this activity, and whatever the view model then posts to result is
 * written into the result view.
 */
package com.drameto.small.ui.find.find_zodiac

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.DateTimeType
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import databinding.FindZodiacBinding

class FindZodiacActivity : BaseActivity<FindZodiacBinding, FindZodiacViewModel>() {
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener(savedInstanceState: Bundle?) {
        val viewModel = getViewModel<FindZodiacViewModel>()
        viewModel.result.observe(this) { result ->
            viewBinding.tvResult.setResultText(result)
        }

        BaseTools.setOnClickStableListener(viewBinding.btnSelectDate) {
            // Bounds and start value are read from the view model each time the picker opens, and
            // PICKER_YEAR limits the picker to choosing a year.
            EaseDialog.withDateTimePicker(this).setTitleText(StringTools.getString(R.string.find_zodiac_1))
                .setMaxDateTime(getViewModel<FindZodiacViewModel>().maxDateTime)
                .setMinDateTime(getViewModel<FindZodiacViewModel>().minDateTime)
                .setSelDateTime(getViewModel<FindZodiacViewModel>().selDateTime)
                .setModel(DateTimeType.PICKER_YEAR)
                .show(ZodiacDateCallback(this))
        }

    }

    // 逐个查找布局中的控件,缺少任一控件时抛出异常
    override fun createViewBinding(): FindZodiacBinding {
        val view = layoutInflater.inflate(R.layout.activity_find_zodiac, null, false)
        // id tracks the current lookup, so a missing view is reported by the ID that failed.
        var id = R.id.btn_select_date
        val btnSelectDate = e_2.n(id, view) as CustomSelectView?
        if (btnSelectDate != null) {
            id = R.id.tv_result
            val tvResult = e_2.n(id, view) as CustomResultView?
            if (tvResult != null) {
                return FindZodiacBinding(view as LinearLayoutCompat, btnSelectDate, tvResult)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<FindZodiacViewModel> {
        return FindZodiacViewModel::class.java
    }
}

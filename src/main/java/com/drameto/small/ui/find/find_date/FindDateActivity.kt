/*
 * Lets the user either count the whole days between a start and an end date, or find the date a
 * given number of days after a start date. initData watches the view model's mode and result
 * LiveData: it swaps between the end-date picker and the day-count input, and it shows each result
 * text. initListener opens the mode and date dialogs, answered by ModeSelectCallback,
 * StartDateCallback and EndDateCallback. The commit button reads mStartDate, mEndDate and the
 * typed day count, computes the answer and puts a highlighted sentence into resultLiveData.
 * initBinding builds FindDateBinding by hand from the inflated layout.
 */
package com.drameto.small.ui.find.find_date

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.DateTimeType
import com.drameto.dialog.entity.EaseDateTimeEntity
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.small.custom.SmallTextView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import databinding.FindDateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FindDateActivity : BaseActivity<FindDateBinding, FindDateViewModel>() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Mode 102 shows the day-count input and hides the end-date button, and the mode button
        // gets the mode 2 label. Any other value shows the end-date button, hides the input and
        // uses the mode 1 label.
        viewModel.modeLiveData.e(
            this@FindDateActivity, LiveDataObserver(
                {
                    if (it == 102) {
                        binding.btnSelectMode.setSelectText(R.string.find_date_mode_2)
                        // The day field is emptied on each switch to 102, so a number typed
                        // earlier is not reused by accident.
                        binding.inputDay.editText.text?.clear()
                        binding.btnEndDate.visibility = View.GONE
                        binding.inputDay.visibility = View.VISIBLE
                    } else {
                        binding.btnSelectMode.setSelectText(R.string.find_date_mode_1)
                        binding.btnEndDate.visibility = View.VISIBLE
                        binding.inputDay.visibility = View.GONE
                    }
                }, 14, false))
        // Each new result is handed to CustomResultView.setResultText along with tv_result.
        viewModel.resultLiveData.e(this@FindDateActivity, LiveDataObserver({
            CustomResultView.setResultText(binding.tvResult,it)
        }, 14, false))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        BaseTools.setOnClickStableListener(binding.btnSelectMode) {
            // The single-choice dialog lists viewModel.modeList, and the picked entry goes to
            // ModeSelectCallback.
            EaseDialog.withSingleDialog(this@FindDateActivity)
                .setTitleText(StringTools.getString(R.string.find_date_4))
                .setList(viewModel.modeList)
                .show(ModeSelectCallback(this@FindDateActivity))
        }
        BaseTools.setOnClickStableListener(binding.btnStartDate) {
            // The picker opens on the stored start date, or on today when none has been chosen
            // yet; the end-date picker below works the same way with mEndDate.
            EaseDialog.withDateTimePicker(this@FindDateActivity)
                .setTitleText(StringTools.getString(R.string.find_date_1))
                .setSelDateTime(viewModel.mStartDate ?: EaseDateTimeEntity.today)
                .setModel(DateTimeType.PICKER_DATE)
                .show(StartDateCallback(this@FindDateActivity))
        }
        BaseTools.setOnClickStableListener(binding.btnEndDate) {
            EaseDialog.withDateTimePicker(this@FindDateActivity)
                .setTitleText(StringTools.getString(R.string.find_date_2))
                .setSelDateTime(viewModel.mEndDate ?: EaseDateTimeEntity.today)
                .setModel(DateTimeType.PICKER_DATE)
                .show(EndDateCallback(this@FindDateActivity))
        }
        // A start date is required in both modes; without one, a message is shown and nothing is
        // computed.
        BaseTools.setOnClickStableListener(binding.tvCommit) {
            val model = viewModel
            // toIntOrNull gives null for an empty or non-numeric field. A leading minus gives a
            // negative count, which moves the result backward.
            val day = binding.inputDay.inputText.toIntOrNull()
            if (model.mStartDate == null) {
                model.showMessage(R.string.find_date_1, true)
            } else {
                // Only 101 selects the between-dates branch. Null and every other value, the 0 of
                // DEFAULT_MODE included, take the day-offset branch.
                val mode = model.modeLiveData.d() as Int?
                val resultLiveData = model.resultLiveData
                if (mode == null || 101 != mode) {
                    if (day == null) {
                        model.showMessage(R.string.find_date_3, true)
                    } else {
                        val locale = Locale.CHINA
                        val startCalendar = Calendar.getInstance(locale)
                        // Calendar months count from zero, hence month - 1. The time is pinned to
                        // midnight, but set() keeps the current milliseconds, and the division by
                        // 1000 drops them.
                        startCalendar.set(
                            model.mStartDate!!.year,
                            model.mStartDate!!.month - 1,
                            model.mStartDate!!.day,
                            0, 0, 0
                        )
                        // With day = 10, the code adds 10 * 86400 = 864000 seconds to startSeconds
                        // and lands at midnight ten days later. The Long literal 86400L keeps the
                        // product from overflowing Int.
                        val startSeconds = startCalendar.time.time / 1000
                        // Start date moved forward by the entered number of days
                        val targetDate = SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", locale)
                            .format(Date((startSeconds + day * 86400L) * 1000))
                        // The sentence from find_date_result_3 holds the start date text, the day
                        // count and targetDate. It is passed with targetDate and colorWarn to
                        // setTextHighLight before reaching resultLiveData.
                        resultLiveData.g(
                            StringTools.setTextHighLight(
                                targetDate,
                                StringTools.format(
                                    R.string.find_date_result_3,
                                    model.mStartDate!!.date,
                                    day.toString(),
                                    targetDate
                                ),
                                R.color.colorWarn
                            )
                        )
                    }
                } else if (model.mEndDate == null) {
                    // The between-dates mode also needs an end date.
                    model.showMessage(R.string.find_date_2, true)
                } else {
                    val locale = Locale.CHINA
                    val startCalendar = Calendar.getInstance(locale)
                    startCalendar.set(
                        model.mStartDate!!.year,
                        model.mStartDate!!.month - 1,
                        model.mStartDate!!.day,
                        0, 0, 0
                    )
                    val startSeconds = startCalendar.time.time / 1000
                    val endCalendar = Calendar.getInstance(locale)
                    // The end is set to 23:59:59, so the span includes the whole end day.
                    endCalendar.set(
                        model.mEndDate!!.year,
                        model.mEndDate!!.month - 1,
                        model.mEndDate!!.day,
                        23, 59, 59
                    )
                    // Integer division drops the 86399-second tail. The same day gives 0, and a
                    // start on day D with an end on D+3 gives (3*86400 + 86399) / 86400 = 3.
                    val endSeconds = endCalendar.time.time / 1000
                    // Only an end day earlier than the start day fails here; equal days pass,
                    // because the end lies 86399 seconds after the start.
                    if (startSeconds > endSeconds) {
                        model.showMessage(R.string.find_date_error, true)
                    } else {
                        // Number of whole days between the two dates
                        val days = StringTools.format(
                            R.string.find_date_result_1,
                            ((endSeconds - startSeconds) / 86400).toInt().toString()
                        )
                        // The day-count text is highlighted inside the find_date_result_2
                        // sentence, which also holds both dates.
                        resultLiveData.g(
                            StringTools.setTextHighLight(
                                days,
                                StringTools.format(
                                    R.string.find_date_result_2,
                                    model.mStartDate!!.date,
                                    model.mEndDate!!.date,
                                    days
                                ),
                                R.color.colorWarn
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The six child views are looked up in a fixed order, and id always holds the last id tried.
     * The first null result ends the chain, and the code after it throws with that id's resource
     * name.
     */
    override fun initBinding(): ViewBinding {
        // The layout is inflated without a parent, and its root is cast to LinearLayoutCompat to
        // serve as the binding's root.
        val view = layoutInflater.inflate(R.layout.activity_find_date, null, false)
        var id = R.id.btn_end_date
        val btnEndDate = e_2.n(id, view) as CustomSelectView?
        if (btnEndDate != null) {
            id = R.id.btn_select_mode
            val btnSelectMode = e_2.n(id, view) as CustomSelectView?
            if (btnSelectMode != null) {
                id = R.id.btn_start_date
                val btnStartDate = e_2.n(id, view) as CustomSelectView?
                if (btnStartDate != null) {
                    id = R.id.input_day
                    val inputDay = e_2.n(id, view) as CustomInputView?
                    if (inputDay != null) {
                        id = R.id.tv_commit
                        val tvCommit = e_2.n(id, view) as SmallTextView?
                        if (tvCommit != null) {
                            id = R.id.tv_result
                            val tvResult = e_2.n(id, view) as CustomResultView?
                            if (tvResult != null) {
                                return FindDateBinding(
                                    view as LinearLayoutCompat,
                                    btnEndDate,
                                    btnSelectMode,
                                    btnStartDate,
                                    inputDay,
                                    tvCommit,
                                    tvResult
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This override returns the class of FindDateViewModel, the type that viewModel is declared
     * with in BaseActivity's type arguments.
     */
    override fun getViewModelClass(): Class<*> {
        return FindDateViewModel::class.java
    }
}

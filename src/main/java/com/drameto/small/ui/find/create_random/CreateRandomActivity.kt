/*
 * Binds a random-creation screen to CreateRandomViewModel: two LiveData values are pushed into the
 * select and result views, and tapping the select view opens a multiple-choice dialog over the
 * view model's options, passing results to a RandomSelectListener built with this activity. The
 * view binding is assembled by hand, looking up four child views in a fixed order and stopping at
 * the first one that is absent.
 */
package com.drameto.small.ui.find.create_random

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.base.LiveDataObserver
import com.drameto.small.custom.CustomInputView
import com.drameto.small.custom.CustomResultView
import com.drameto.small.custom.CustomSelectView
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import databinding.ActivityCreateRandomBinding

class CreateRandomActivity : BaseActivity<ActivityCreateRandomBinding, CreateRandomViewModel>() {

    override fun initData(savedInstanceState: Bundle?) {
        // Each new selectText value replaces the label on the select view, and observing with this
        // activity ties the updates to its lifecycle.
        viewModel.selectText.observe(this, LiveDataObserver {
            binding.selectRandom.setSelectText(it)
        })
        viewModel.resultText.observe(this, LiveDataObserver {
            // Result text is passed with overflowScroll set to true, and how long text is then
            // handled is left to CustomResultView.
            binding.tvResult.setResultText(it, overflowScroll = true)
        })
    }

    override fun initListener(savedInstanceState: Bundle?) {
        BaseTools.setOnClickStableListener(binding.selectRandom) {
            // The dialog reads viewModel.options each time it is opened, so a changed list shows
            // up on the next tap.
            EaseDialog.withMultipleDialog(this)
                .setTitleText(StringTools.getString(R.string.create_random_3))
                .setList(viewModel.options)
                .show(RandomSelectListener(this))
        }
    }

    override fun getViewBinding(): ActivityCreateRandomBinding {
        // The layout is inflated without a parent, and its root is cast to LinearLayoutCompat
        // below to become the binding's root.
        val view = layoutInflater.inflate(R.layout.activity_create_random, null, false)
        var id = R.id.input_char_code
        // id is reassigned before each lookup, so when a lookup comes back null the throw at the
        // end names that view; each new lookup must keep this pattern.
        val inputCharCode = e_2.n(id, view) as CustomInputView?
        if (inputCharCode != null) {
            id = R.id.input_group_code
            val inputGroupCode = e_2.n(id, view) as CustomInputView?
            if (inputGroupCode != null) {
                id = R.id.select_random
                val selectRandom = e_2.n(id, view) as CustomSelectView?
                if (selectRandom != null) {
                    id = R.id.tv_result
                    val tvResult = e_2.n(id, view) as CustomResultView?
                    if (tvResult != null) {
                        return ActivityCreateRandomBinding(
                            view as LinearLayoutCompat, inputCharCode, inputGroupCode, selectRandom, tvResult
                        )
                    }
                }
            }
        }
        // id holds the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<CreateRandomViewModel> {
        // Tells BaseActivity which view model type backs this screen.
        return CreateRandomViewModel::class.java
    }

}

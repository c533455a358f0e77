/*
 * Builds the settings screen from which the user picks a default tab and a quick-open tool and
 * opens the detailed settings screens. initData reads two integers from the "conf_app_setting"
 * preferences, marks the matching tab entry as selected and puts both display labels into the view
 * model's LiveData. initListener observes that LiveData to fill the two text views. It also
 * attaches click handlers that start the sub-setting activities, show a single-choice tab dialog,
 * or launch the tool list through a result launcher registered when the activity is constructed.
 */
package com.drameto.small.ui.me.setting

import a.MediaPickContract
import H.ActivityResultHandler
import M1.SettingBinding
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.e_2
import com.drameto.dialog.EaseDialog
import com.drameto.dialog.entity.SingleMenuEntity
import com.drameto.dialog.modal.single.SingleBuilder
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.utils.AppSettingsHolder
import com.drameto.small.utils.ListUtils
import com.drameto.tools.BaseTools
import com.drameto.tools.SPTools
import com.drameto.tools.StringTools
import e0.a_2

class SettingActivity : BaseActivity<SettingBinding, SettingViewModel>() {
    // Binds the layout's child views; fails with the id of the first missing one
    override fun createViewBinding(): a_2 {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // id is reassigned before every lookup, so when a lookup returns null the variable still
        // holds that view's id for the error below; e.g. a missing btn_cut_setting leaves id equal
        // to R.id.btn_cut_setting.
        var id = R.id.btn_compress_setting
        val btnCompressSetting = e_2.n(id, view) as LinearLayoutCompat?
        if (btnCompressSetting != null) {
            id = R.id.btn_cut_setting
            val btnCutSetting = e_2.n(id, view) as LinearLayoutCompat?
            if (btnCutSetting != null) {
                id = R.id.btn_default_tab
                val btnDefaultTab = e_2.n(id, view) as LinearLayoutCompat?
                if (btnDefaultTab != null) {
                    id = R.id.btn_default_tool
                    val btnDefaultTool = e_2.n(id, view) as LinearLayoutCompat?
                    if (btnDefaultTool != null) {
                        id = R.id.btn_image_anim
                        val btnImageAnim = e_2.n(id, view) as LinearLayoutCompat?
                        if (btnImageAnim != null) {
                            id = R.id.btn_storage
                            val btnStorage = e_2.n(id, view) as LinearLayoutCompat?
                            if (btnStorage != null) {
                                id = R.id.tv_default_tab
                                val tvDefaultTab = e_2.n(id, view) as SmallTextView?
                                if (tvDefaultTab != null) {
                                    id = R.id.tv_default_tool
                                    val tvDefaultTool = e_2.n(id, view) as SmallTextView?
                                    if (tvDefaultTool != null) {
                                        // The root cast throws ClassCastException if the layout's
                                        // root is not a LinearLayoutCompat, and the arguments must
                                        // stay in SettingBinding's constructor order.
                                        return SettingBinding(
                                            view as LinearLayoutCompat, btnCompressSetting, btnCutSetting,
                                            btnDefaultTab, btnDefaultTool, btnImageAnim, btnStorage,
                                            tvDefaultTab, tvDefaultTool
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form, which makes the
        // exception message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        AppSettingsHolder.instance()!!
        // A stored value is used only when it equals some entity's id; with nothing stored the
        // index is 1, and if no entity has that id the tab label is never set.
        val defaultIndex = SPTools.getInstance("conf_app_setting").getInt("default_tab_index", 1)
        val datas: kotlin.collections.List<SingleMenuEntity> =
            viewModel.curTabChoiceList
        // Every entity's isSelect is rewritten, not only the match, so the dialog opened from
        // btnDefaultTab shows exactly one preselected row. If two entities shared the id, both
        // would be selected and the label would come from the later one.
        for (entity in datas) {
            if (entity.id == defaultIndex) {
                viewModel.curTabLiveData.setValue(entity.title)
                entity.isSelect = true
            } else {
                entity.isSelect = false
            }
        }
        val fastToolLiveData: MutableLiveData<String?> = viewModel.fastToolLiveData
        AppSettingsHolder.instance()!!
        // -1 means no tool was chosen; that case and an id that findById cannot resolve both
        // display the not_have string.
        val fastToolId = SPTools.getInstance("conf_app_setting").getInt("fast_open_tool", -1)
        if (-1 == fastToolId) {
            fastToolLiveData.setValue(StringTools.getString(R.string.not_have))
            return
        }
        val entity = ListUtils.findById(fastToolId)
        if (entity == null) {
            fastToolLiveData.setValue(StringTools.getString(R.string.not_have))
        } else {
            fastToolLiveData.setValue(entity.title)
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // A LiveData observer added after setValue still gets the latest value once the activity
        // is active, so labels set in initData are shown whichever of the two methods runs first.
        viewModel.curTabLiveData.observe(this) { s ->
            viewBinding!!.tvDefaultTab.setText(
                s
            )
        }
        viewModel.fastToolLiveData.observe(this) { s ->
            viewBinding!!.tvDefaultTool.setText(
                s
            )
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnCompressSetting) {
            startActivity(
                Intent(
                    this,
                    PictureCompressSettingActivity::class.java
                )
            )
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnCutSetting) {
            startActivity(
                Intent(
                    this,
                    PictureCutSettingActivity::class.java
                )
            )
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnImageAnim) {
            startActivity(
                Intent(
                    this,
                    PictureAnimationSettingActivity::class.java
                )
            )
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnDefaultTab) {
            // The dialog is given the same entity objects whose isSelect flags initData set, so
            // its initial selection mirrors the stored default.
            val builder: SingleBuilder = EaseDialog.withSingleDialog(this)
                .setTitleText(R.string.default_open_tab)
            builder.setList(
                viewModel.curTabChoiceList
            ).show(DefaultTabSelectListener(this))
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnStorage) {
            startActivity(
                Intent(
                    this,
                    StorageActivity::class.java
                )
            )
        }
        BaseTools.setOnClickStableListener(viewBinding!!.btnDefaultTool) {
            // The launch goes through toolListLauncher, so the result from ToolListActivity is
            // delivered to the registered handler rather than ignored.
            toolListLauncher.launch(
                Intent(
                    this, ToolListActivity::class.java
                )
            )
        }
    }

    /**
     * Registering in a property initializer runs during construction, before the activity reaches
     * STARTED, which registerForActivityResult requires; registering later, for example inside the
     * click handler, throws IllegalStateException.
     */
    val toolListLauncher =
        registerForActivityResult(MediaPickContract(2), ActivityResultHandler(14, this))

    companion object {
        const val ZERO_CONSTANT: Int = 0
    }
}

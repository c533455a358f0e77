/*
 * Lists overtime records for the current year in a RecyclerView and opens EditOvertimeActivity to
 * add one. initAdapter builds the adapter over the records list and shows a loading view. initData
 * runs LoadRecordsTask for today's year. Each list from the view model's records replaces the
 * adapter's list and swaps in an empty-record view. The title menu launches the editor with no id,
 * and OvertimeRecordListener serves as both the editor's result callback and the item click
 * listener.
 */
package com.drameto.small.ui.note.overtime

import L1.AdapterCallback
import L1.DeviceInfoAdapter
import L1.ItemProvider
import M1.ActivityOvertimeBinding
import a.MediaPickContract
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.entity.OvertimeEntity
import com.drameto.small.ui.image.round.LoadRecordsTask
import com.drameto.tools.DateTimeTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import e0.ViewBinding

class OvertimeActivity : BaseActivity<ActivityOvertimeBinding, OvertimeViewModel>() {
    /**
     * This is set only in initAdapter, and initListener reads it, so running initListener first
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var mOverTimeRecordAdapter: DeviceInfoAdapter
    private val records = ArrayList<OvertimeEntity>()
    /**
     * Registering in a field initializer happens before the activity starts, which AndroidX
     * requires for registerForActivityResult.
     */
    private val editLauncher = registerForActivityResult(MediaPickContract(2), OvertimeRecordListener(this))

    override fun initAdapter(savedInstanceState: Bundle?) {
        // The adapter is built over records, the activity's own list.
        val recordAdapter = DeviceInfoAdapter(records)
        recordAdapter.prepare()
        val itemProviders = recordAdapter.itemProviders
        itemProviders.put(209, ItemProvider(recordAdapter, 0))
        itemProviders.put(208, ItemProvider(recordAdapter, 1))
        recordAdapter.callback = AdapterCallback(2)
        this.mOverTimeRecordAdapter = recordAdapter
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.rvOverTime.layoutManager = layoutManager
        viewBinding.rvOverTime.adapter = this@OvertimeActivity.mOverTimeRecordAdapter
        val recyclerView = viewBinding.rvOverTime
        // The loading layout is shown while the adapter has no items, until the first list
        // arrives.
        mOverTimeRecordAdapter.setEmptyView(
            recyclerView?.let { LayoutInflater.from(it.context).inflate(R.layout.view_loading, it, false) }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        ThreadTools.executeToIo(LoadRecordsTask(viewModel, DateTimeTools.todayEntity.year, 1))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        viewModel.records.e(this) { list: List<OvertimeEntity> ->
            mOverTimeRecordAdapter.setList(list)
            val recyclerView = viewBinding.rvOverTime
            var emptyView: View? = null
            if (recyclerView != null) {
                // After any result the empty view changes from loading to a layout with the
                // empty_record text, so an empty list reads as having no records rather than still
                // loading.
                emptyView = LayoutInflater.from(recyclerView.context).inflate(R.layout.view_empty, recyclerView, false)
                emptyView.findViewById<AppCompatTextView>(R.id.tv_empty).text =
                    StringTools.getString(R.string.empty_record)
            }
            mOverTimeRecordAdapter.setEmptyView(emptyView)
        }
        // This is the same listener class as the launcher's callback, each instance built on this
        // activity.
        mOverTimeRecordAdapter.onItemClickListener = OvertimeRecordListener(this)
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_overtime, null, false)
        val rvOverTime = R.id.rv_over_time
        // A null result means the layout has no rv_over_time child, and the exception reports it
        // by its resource name.
        val recyclerView = com.bumptech.glide.e_2.n(rvOverTime, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(rvOverTime)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityOvertimeBinding(view as LinearLayoutCompat, recyclerView)
    }

    override fun getViewModelClass(): Class<OvertimeViewModel> =
        OvertimeViewModel::class.java

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // No id extra is added, so EditOvertimeActivity reads -1, loads nothing and shows no
        // delete menu.
        val intent = Intent(this, EditOvertimeActivity::class.java)
        editLauncher.launch(intent)
    }
}

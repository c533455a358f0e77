/*
 * Lists overtime records grouped under month rows and opens the editor for adding or editing one.
 * applyStatusBarStyle builds a DeviceInfoAdapter over records, registers a binder for each of the
 * two item types and sets per-item vertical spacing, then attaches the adapter to a vertical list.
 * initViews hooks up row taps and the add action, and bindEvents replaces the items with each page
 * emitted by stateLive. overtimeAdapter is lateinit, so applyStatusBarStyle must run before the
 * other two methods use it.
 */
package com.drameto.small.view.tools.note

import app.adapter.DeviceInfoAdapter
import app.adapter.ItemBinder
import adapter.ItemInsetsController
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.viewmodel.OvertimeViewModel
import com.drameto.tools.ConvertTools
import app.binding2.RecyclerListBinding
import app.entity.file.OvertimeListItem
import recycler.OnItemClickListener
import androidx.viewbinding.ViewBindings
class OvertimeActivity : SmallBaseActivity<RecyclerListBinding, OvertimeViewModel>() {

    /**
     * Empty list the adapter is built over; pages from stateLive reach the adapter through
     * setItems, not by adding to this list here.
     */
    val records = ArrayList<Any>()
    lateinit var overtimeAdapter: DeviceInfoAdapter

    /**
     * Fails with the resource name if the list view is missing; the root must be a
     * ConstraintLayout.
     */
    override fun createBinding(): RecyclerListBinding {
        val view = layoutInflater.inflate(R.layout.activity_overtime, null, false)
        val rvOverTime = R.id.rv_over_time
        val recyclerView = ViewBindings.findChildViewById<View>(view, rvOverTime) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(rvOverTime)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return RecyclerListBinding(view as ConstraintLayout, recyclerView)
    }

    override fun getViewModelClass(): Class<OvertimeViewModel> {
        return OvertimeViewModel::class.java
    }


    override fun getTitleResId(): Int {
        return R.string.note_work
    }

    override fun applyStatusBarStyle(binding: RecyclerListBinding, viewModel: OvertimeViewModel) {
        super.applyStatusBarStyle(binding, viewModel)
        overtimeAdapter = DeviceInfoAdapter(records).apply {
            // 209 is a month header (item_over_time_month), 208 a record (item_over_time_content)
            binders.put(209, ItemBinder(3))
            binders.put(208, ItemBinder(4))

            // Worked case: a month row (209) followed by two records (208) gets 10dp above and
            // below the month row and none around the records. The records then sit flush with
            // each other, 10dp below the month row. Any item that is not an OvertimeListItem has a
            // null type and also gets the 10dp.
            itemInsetsController = object : ItemInsetsController<Any> {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    data: Any?
                ) {
                    when ((data as? OvertimeListItem)?.itemType) {
                        208 -> {
                            outRect.top = 0
                            outRect.bottom = 0
                        }

                        else -> {
                            // Converted from dp to pixels so the gap keeps the same physical size
                            // at every screen density.
                            outRect.top = ConvertTools.toDpPx(10f)
                            outRect.bottom = ConvertTools.toDpPx(10f)
                        }
                    }
                }
            }
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = overtimeAdapter
        }
    }

    override fun initViews(binding: RecyclerListBinding, viewModel: OvertimeViewModel) {
        // Only record rows (208) open the editor, in edit mode with their id; taps on month rows
        // and on any other items do nothing.
        overtimeAdapter.onItemClickListener = OnItemClickListener { adapter, _, position ->
            when (val data = adapter.items[position]) {
                is OvertimeListItem -> if (data.itemType == 208) {
                    OvertimeOptions.goToEditOvertime(
                        context = this,
                        type = OvertimeOptions.TYPE_EDIT,
                        id = data.id
                    )
                }
            }
        }
        // Add mode passes id 0 together with TYPE_ADD.
        setTitleAction3(R.drawable.icon_add) {
            OvertimeOptions.goToEditOvertime(
                context = this,
                type = OvertimeOptions.TYPE_ADD,
                id = 0
            )
        }
    }

    override fun bindEvents(binding: RecyclerListBinding, viewModel: OvertimeViewModel) {
        // Each page replaces the adapter's items as a whole; delivery stops once the activity is
        // destroyed.
        viewModel.stateLive.observe(this) { page ->
            overtimeAdapter.setItems(page)
        }
    }
}

/*
 * Lists card notes in a RecyclerView and loads the data on an IO thread through
 * LoadCollectionTask. The adapter first shows a loading view. When viewModel.cards emits, the
 * items go into the adapter and the loading view is replaced by an empty-state view. Row clicks go
 * to CardCallback, copy buttons go to CardCopyClickListener, and the menu button opens
 * EditCardActivity through editLauncher, which also reports its result to CardCallback.
 */
package com.drameto.small.ui.note.card

import adapter.CardNoteAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.e_2
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.ui.main.collection.LoadCollectionTask
import com.drameto.small.ui.me.about.agreement.CallbackObserver
import com.drameto.tools.ConvertTools
import com.drameto.tools.StringTools
import com.drameto.tools.ThreadTools
import contract.MediaPickContract
import databinding.CardBinding
import listener.CardCopyClickListener

class CardActivity: BaseActivity<CardBinding,CardViewModel>() {

    lateinit var mCardNoteAdapter: CardNoteAdapter

    //region Contract
    private val editLauncher = registerForActivityResult(MediaPickContract(2), CardCallback(this))
    //endregion

    override fun initAdapter(savedInstanceState: Bundle?) {
        mCardNoteAdapter = CardNoteAdapter(1).also {
            // initialize is called before the adapter is attached to the RecyclerView and before
            // its empty view is set.
            it.initialize()
            viewBinding.rvCardNote.also { view ->
                view.layoutManager = LinearLayoutManager(this)
                view.addItemDecoration(SmallDividerItem(ConvertTools.toDpPx(12f)))
                view.adapter = it
                // 加载中视图
                it.setEmptyView(view?.let { parent ->
                    LayoutInflater.from(parent.context).inflate(R.layout.view_loading, parent, false)
                })
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The loading runs off the main thread, and the list is filled from the cards observer in
        // initListener, not from this call.
        ThreadTools.executeToIo(LoadCollectionTask(viewModel, 5))
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // 卡片记录数据更新
        viewModel.cards.observe(this, CallbackObserver({ items ->
            mCardNoteAdapter.setData(items)
            val recyclerView = viewBinding.rvCardNote
            // The loading view is swapped for an empty-state view whose text is empty_card, so an
            // empty result stops showing the loading indicator.
            mCardNoteAdapter.setEmptyView(recyclerView?.let { parent ->
                LayoutInflater.from(parent.context).inflate(R.layout.view_empty, parent, false).also { view ->
                    view.findViewById<AppCompatTextView>(R.id.tv_empty).text =
                        StringTools.getString(R.string.empty_card)
                }
            })
        }, 9))
        // 卡片点击事件
        mCardNoteAdapter.onItemClickListener = CardCallback(this)
        // 复制按钮点击事件
        mCardNoteAdapter.setChildClickListener(R.id.btn_copy, CardCopyClickListener(this, 2))
    }

    override fun createViewBinding(): CardBinding {
        val view = layoutInflater.inflate(R.layout.activity_card_note, null, false)
        val id = R.id.rv_card_note
        val rvCardNote = e_2.n(id, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        return CardBinding(view as LinearLayoutCompat, rvCardNote)
    }

    override fun getViewModelClass(): Class<CardViewModel> = CardViewModel::class.java

    override fun onMenuViewClick(v: View) {
        super.onMenuViewClick(v)
        // No "id" extra is put on the intent, so EditCardActivity starts without loading an
        // existing card.
        editLauncher.launch(Intent(this, EditCardActivity::class.java))
    }
}

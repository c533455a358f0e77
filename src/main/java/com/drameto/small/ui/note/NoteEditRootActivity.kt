/*
 * Menu screen with two entries, a card record and a work record. initData passes each entry to
 * ActivityLauncher.bind with its own code, 4001 for the card entry and 4002 for the work entry.
 * createViewBinding requires both views to exist in the layout before it builds the binding.
 */
package com.drameto.small.ui.note

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.ActivityLauncher
import databinding.NoteEditRootBinding

class NoteEditRootActivity: BaseEaseActivity<NoteEditRootBinding>() {

    /**
     * No listeners are set here; both entries are wired in initData.
     */
    override fun initListener(savedInstanceState: Bundle?) { }

    override fun initData(savedInstanceState: Bundle?) {
        // 名片记录
        ActivityLauncher.bind(4001, this, viewBinding.btnCardNote)
        // 工作记录
        ActivityLauncher.bind(4002, this, viewBinding.btnCardWork)
    }

    override fun createViewBinding(): NoteEditRootBinding {
        val view = layoutInflater.inflate(R.layout.activity_note_edit_root, null, false)
        // id is reassigned before each lookup so the exception at the end names the view that
        // failed: if btn_card_note is found but btn_card_work is not, the message reports
        // btn_card_work.
        var id = R.id.btn_card_note
        val btnCardNote = e_2.n(id, view) as CustomItemRootView?
        if (btnCardNote != null) {
            id = R.id.btn_card_work
            val btnCardWork = e_2.n(id, view) as CustomItemRootView?
            if (btnCardWork != null) {
                // Returns only when both lookups succeed; the cast requires the layout root to be
                // a LinearLayoutCompat.
                return NoteEditRootBinding(view as LinearLayoutCompat, btnCardNote, btnCardWork)
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}

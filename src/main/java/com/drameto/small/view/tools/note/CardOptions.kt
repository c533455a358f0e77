package com.drameto.small.view.tools.note

import android.content.Context
import android.content.Intent

/**
 * 打开卡片编辑页：TYPE_ADD 新建（CARD_ID 为 -1），TYPE_EDIT 编辑 id 对应的卡片。
 */
object CardOptions {
    const val TYPE_ADD = 0
    const val TYPE_EDIT = 1

    /**
     * autoOpenCamera is not used by the editor.
     */
    fun goToEditCard(context: Context, type: Int, id: Long, autoOpenCamera: Boolean) {
        val intent = Intent(context, EditCardActivity::class.java)
        intent.putExtra("CARD_ID", if (type == TYPE_EDIT) id else -1L)
        context.startActivity(intent)
    }
}

/*
 * Starts EditOvertimeActivity. The ID extra is put only for TYPE_EDIT, so any other type value,
 * not just TYPE_ADD, opens the editor without an ID.
 */
package com.drameto.small.view.tools.note

import android.content.Context
import android.content.Intent

/**
 * 打开加班记录编辑页：TYPE_ADD 新建（无 ID），TYPE_EDIT 编辑 id 对应的记录。
 */
object OvertimeOptions {
    const val TYPE_ADD = 0
    const val TYPE_EDIT = 1

    fun goToEditOvertime(context: Context, type: Int, id: Long) {
        val intent = Intent(context, EditOvertimeActivity::class.java)
        if (type == TYPE_EDIT) {
            intent.putExtra("ID", id)
        }
        context.startActivity(intent)
    }
}

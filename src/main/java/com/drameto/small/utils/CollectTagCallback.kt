/*
 * Handles the confirm button of tool-collect tips dialogs and returns false for any other event,
 * so another callback can take it. It parses the tool id from the tag, replaces or inserts the
 * collect row off the main thread, then broadcasts the change on the main thread.
 */
package com.drameto.small.utils

import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.entity.db.Collect
import com.drameto.tools.ThreadTools
import com.blankj.utilcode.util.ThreadUtils

/**
 * 收藏确认回调：工具分类页确认 CollectLongClickListener 的提示框（标签 "tag_collect_tools-<工具id>"）后，
 * 把工具写入 collect 表，提示收藏成功并广播变化。已收藏过的工具换成新记录（103 更新），否则为新增（101）。
 */
class CollectTagCallback : IDialogCallback {

    override fun onCall(event: DialogEvent): Boolean {
        if (event !is DialogEvent.PositiveTipsEvent || !event.tag.startsWith("tag_collect_tools-")) return false
        // The id is the text after the first '-', so "tag_collect_tools-12" gives 12. A
        // non-numeric suffix throws NumberFormatException, and an unknown id declines the event.
        val tool = ToolRegistry.findTool(event.tag.substringAfter('-').toInt()) ?: return false
        val collect = Collect(tool.id, tool.title, tool.subTitle)
        // 数据库在 IO 线程写入，广播回到主线程发送
        ThreadUtils.getIoPool().execute {
            val dao = ToolHolder.appDatabase.collectDao()
            val replaced = dao.deleteByToolId(tool.id)
            dao.insert(collect)
            // The flag is 1 when an earlier row for this tool was deleted, otherwise 0.
            ThreadTools.mainHandler.post(CollectRunnable(collect, if (replaced > 0) 1 else 0))
            ToastTools.show(R.string.collect_success)
        }
        // Returns true as soon as the write is queued, before it has run.
        return true
    }
}

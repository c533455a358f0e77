/*
 * Measures the app's storage use on a background thread and hands three formatted sizes to the
 * owning CountViewModel. runInBackground adds up directory lengths and formats each total. It
 * returns the totals as a list, and onSuccess unpacks that list by position into the view model's
 * LiveData.
 */
package com.drameto.small.utils

import android.os.Environment
import app.loading.ViewModelTask
import com.drameto.small.viewmodel.CountViewModel
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import java.io.File

/**
 * 统计存储占用：缓存（cacheDir + externalCacheDir）、资源（各工具输出的 Pictures/Music/Movies 文件夹）、
 * 其他应用数据（数据目录中缓存以外的部分）。Kind 1 is the storage page's count.
 */
class CollectOrCacheTask(private val owner: CountViewModel, private val kind: Int) : ViewModelTask(owner) {

    override fun runInBackground(): Any {
        val context = EaseToolHelp.context
        val cache = length(context.cacheDir) + length(context.externalCacheDir)
        val resources = length(File(getCacheDirPath(Environment.DIRECTORY_PICTURES))) +
                length(File(getCacheDirPath(Environment.DIRECTORY_MUSIC))) +
                length(File(getCacheDirPath(Environment.DIRECTORY_MOVIES)))
        // The internal cache sits inside the data directory, so it is subtracted here to avoid
        // counting it twice. For example, a 50 MB data directory holding 20 MB of cache gives 30
        // MB.
        val other = length(File(context.applicationInfo.dataDir)) - length(context.cacheDir)
        return listOf(FileTools.formatLength(cache), FileTools.formatLength(resources), FileTools.formatLength(other))
    }

    /**
     * 不存在的文件夹计为 0
     */
    private fun length(file: File?): Long = FileTools.getFileLength(file).coerceAtLeast(0)

    override fun onSuccess(result: Any?) {
        // The list order must match runInBackground: index 0 is the cache, 1 is the resources and
        // 2 is the other data. Reordering either side swaps the labels.
        val sizes = result as List<*>
        owner.countData.value = sizes[0] as String
        owner.totalData.value = sizes[1] as String
        owner.sizeData.value = sizes[2] as String
    }
}

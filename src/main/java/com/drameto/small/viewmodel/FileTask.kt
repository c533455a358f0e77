/*
 * Runs one file job chosen by mode. Mode 0 deletes the file at path, and any other mode zips that
 * single file. runInBackground returns an absolute path, and onSuccess receives it and publishes
 * it to the matching LiveData on fileViewModel.
 */
package com.drameto.small.viewmodel

import app.loading.ViewModelTask
import com.drameto.small.R
import com.drameto.tools.FileTools
import com.drameto.tools.ZipTools
import com.drameto.tools.getString
import java.io.File

class FileTask(
    val fileViewModel: FileViewModel,
    val path: String?,
    val mode: Int
) : ViewModelTask(fileViewModel) {

    override fun runInBackground(): String? {
        return when (mode) {
            0 -> {
                // path!! throws if path is null.
                val file = File(path!!)
                if (FileTools.deleteFile(file).not()) {
                    // A failed delete throws instead of returning, so onSuccess is not reached
                    // with that result.
                    throw RuntimeException(getString(R.string.file_delete_fail))
                }
                file.absolutePath
            }

            else -> {
                ZipTools.zipFiles(listOf(File(path!!))).absolutePath
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The cast relies on both branches of runInBackground returning a non-null String.
        val successPath = result as String
        when (mode) {
            0 -> {
                // On delete, the message is shown before deletedPath is updated.
                fileViewModel.showMessage(R.string.file_delete_success)
                fileViewModel.deletedPath.value = successPath
            }
            else -> {
                fileViewModel.zipPath.value = successPath
            }
        }
    }
}

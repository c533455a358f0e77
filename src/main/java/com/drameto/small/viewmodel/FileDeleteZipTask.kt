/*
 * Deletes or archives selected album entries in the background, depending on mode. Mode 0 deletes
 * each file and reports each success. Any other mode zips all the files and passes the resulting
 * File to errorLive on success.
 */
package com.drameto.small.viewmodel

import app.entity.file.AlbumListEntity
import app.loading.ViewModelTask
import com.drameto.tools.FileTools
import com.drameto.tools.ZipTools
import java.io.File

class FileDeleteZipTask(override val viewModel: FileListViewModel, val files: ArrayList<AlbumListEntity>,val mode: Int) : ViewModelTask(viewModel) {
    override fun runInBackground(): Any? {
        return when(mode){
            0->{
                files.forEach {
                    Thread.sleep(300)
                    if(FileTools.deleteFile(it.file)){
                        // postValue is used because this runs off the main thread. A file that
                        // fails to delete posts nothing.
                        viewModel.resultLive.postValue(it)
                    }
                }
                true
            }
            else->{
                val list = ArrayList<File>()
                files.forEach { list.add(it.file) }
                ZipTools.zipFiles(list)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when(mode){
            0->{
            }
            else->{
                val zipFile = result as File
                viewModel.errorLive.value = zipFile
            }
        }
    }
}

/*
 * Clears cached files in runInBackground. Kind 0 deletes the app's internal and external cache
 * directories, and any other kind deletes the cache paths for movies, music and pictures.
 * onSuccess then resets the owner's countData or totalData to "0KB" when every deletion reported
 * success, or shows a failure message.
 */
package com.drameto.small.viewmodel

import android.os.Environment
import com.drameto.small.R
import com.drameto.small.utils.getCacheDirPath
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.FileTools
import app.loading.ViewModelTask
import java.io.File

class DeleteCacheTask (val owner: CountViewModel,val kind:Int): ViewModelTask(owner) {

    override fun runInBackground(): Any{
        when(kind){
            0->{
                // The && short-circuits, so once one deletion returns false the remaining
                // directories are not attempted.
                return FileTools.deleteFile(EaseToolHelp.context.cacheDir)
                      && FileTools.deleteFile(EaseToolHelp.context.externalCacheDir)
            }

            else->{
                return (FileTools.deleteFile(File(getCacheDirPath(Environment.DIRECTORY_MOVIES)))
                        &&FileTools.deleteFile(File(getCacheDirPath(Environment.DIRECTORY_MUSIC)))
                        &&FileTools.deleteFile(File(getCacheDirPath(Environment.DIRECTORY_PICTURES))))
            }
        }
    }


    override fun onSuccess(result: Any?) {
        when(kind){
            0->{
                // The cast relies on runInBackground returning a Boolean for every kind.
                val state=result as Boolean
                owner.let {
                    if (state){
                        it.countData.value = "0KB"
                    }else{
                        it.showMessage(R.string.file_delete_fail)
                    }
                }
            }

            else->{
                val state=result as Boolean
                owner.let {
                    if (state){
                        it.totalData.value = "0KB"
                    }else{
                        it.showMessage(R.string.file_delete_fail)
                    }
                }
            }
        }

    }
}

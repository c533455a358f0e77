/*
 * Names a video folder and gives one shared folder under the movies cache path, created on demand,
 * where videos are kept.
 */
package app.entity.file

import android.os.Environment
import com.drameto.small.utils.getCacheDirPath
import com.drameto.tools.FileTools
import com.drameto.tools.LogcatToos
import java.io.File

/**
 * @Description: 视频文件夹实体，仅提供文件夹和内部视频保存方式
 */
data class VideoFile(
    val videoFolderName: String,
    val videoFolderDesc: String,
) : FileEntityBase(
    videoFolderName, videoFolderDesc,
) {

    companion object {
        @JvmStatic
        fun getVideoFolderPath(): String = run {
            // The folder name is fixed, so every call returns the same path whatever
            // videoFolderName holds; the trailing separator lets callers append a file name.
            val finalFolderPath = getCacheDirPath(Environment.DIRECTORY_MOVIES) + "VideoImage" + File.separator
            val isSuccess = FileTools.createOrExistsDir(File(finalFolderPath))
            // Failure is only logged, and the path is returned anyway.
            if (!isSuccess) {
                LogcatToos.e("ToolFileTypeEntity", "getVideoFolderPath:  路径<$finalFolderPath>创建失败")
            }
            finalFolderPath

        }
    }
}

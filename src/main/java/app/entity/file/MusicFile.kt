/*
 * Names a music folder and gives one shared folder under the music cache path, created on demand,
 * where music files are kept.
 */
package app.entity.file

import android.os.Environment
import com.drameto.small.utils.getCacheDirPath
import com.drameto.tools.FileTools
import com.drameto.tools.LogcatToos
import java.io.File

/**
 * @Description: 文件类型实体
 */
data class MusicFile(
    val musicFolderName: String,
    val musicFolderDesc: String,
) : FileEntityBase(musicFolderName, musicFolderDesc) {

    companion object {
        @JvmStatic
        fun getMusicFolderPath(): String = run {
            // The folder name is fixed, so the result never depends on musicFolderName; the
            // trailing separator lets callers append a file name.
            val finalFolderPath = getCacheDirPath(Environment.DIRECTORY_MUSIC) + "VideoMusic" + File.separator
            val isSuccess = FileTools.createOrExistsDir(File(finalFolderPath))
            // Failure is only logged, and the same path is still returned.
            if (!isSuccess) {
                LogcatToos.e("ToolFileTypeEntity", "getMusicFolderPath:  路径<$finalFolderPath>创建失败")
            }
            finalFolderPath
        }
    }

}

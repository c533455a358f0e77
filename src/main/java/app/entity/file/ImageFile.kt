/*
 * Names an image folder and the format its images are saved in, and resolves that folder under the
 * pictures cache path, creating it when needed.
 */
package app.entity.file

import android.graphics.Bitmap
import android.os.Environment
import com.drameto.small.utils.getCacheDirPath
import com.drameto.tools.FileTools
import com.drameto.tools.LogcatToos
import java.io.File

/**
 * @Description: 图片文件夹实体，仅提供文件夹和内部图片保存方式
 */
data class ImageFile(
    val imageFolderName: String,
    val imageFolderDesc: String,
    var imageFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val imageName: String = "",
) : FileEntityBase(
    imageFolderName, imageFolderDesc,
) {

    /**
     * The path is the pictures cache path, then the folder name, then a trailing separator, so a
     * file name can be appended directly.
     */
    fun getImageFolderPath(): String = run {
        val finalFolderPath = getCacheDirPath(Environment.DIRECTORY_PICTURES) + imageFolderName + File.separator
        val isSuccess = FileTools.createOrExistsDir(File(finalFolderPath))
        // Failure is only logged; the path is returned either way, so callers get a path even if
        // the folder could not be made.
        if (!isSuccess) {
            LogcatToos.e("ToolFileTypeEntity", "getImageFolderPath:  路径<$finalFolderPath>创建失败")
        }
        finalFolderPath
    }
}

package app.entity.file

import com.drameto.small.entity.FileType
import java.io.File

/**
 * @Description: 图集指定页面展示图片实体
 */
data class AlbumListEntity(
    val fileType: FileType,
    val fileName: String?,
    val filePath: String?,
    val fileTime: String,
    val file: File?,
    var isSelect: Boolean = false,
    var isSwitchMode: Boolean = false
) {
     /**
      * Computed once on first read. A null fileName uses "#FFFFFF" as input instead.
      */
     val nameLazy by lazy {
        fileName?.createStringColor() ?: "#FFFFFF".createStringColor()
    }
     val pathLazy by lazy {
        filePath?.createStringColor() ?: "#FFFFFF".createStringColor()
    }
}

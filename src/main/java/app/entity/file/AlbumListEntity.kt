package app.entity.file

import com.drameto.small.entity.AlbumItemFileSizeStr
import com.drameto.small.entity.AlbumItemIsFile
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
    val file: File,
    var isSelect: Boolean = false,
    var isSwitchMode: Boolean = false
) {
     /**
      * Computed once on first read: whether the entry is a file (not a folder), and its size text.
      */
     val nameLazy = lazy(AlbumItemIsFile(this))
     val pathLazy = lazy(AlbumItemFileSizeStr(this))
}

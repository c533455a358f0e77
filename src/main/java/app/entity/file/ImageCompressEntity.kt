/*
 * Tracks one image picked for compression: source Uri, name, size text, whether it is compressed,
 * and the output file.
 */
package app.entity.file

import android.net.Uri
import com.drameto.tools.BaseTools
import java.io.File

/**
 * @Description: 图片压缩实体
 */
data class ImageCompressEntity(
    val id: Int,
    val uri: Uri,
    val fileName: String?,
    var fileLength: String,
    var isCompress: Boolean,
    var file: File?,
) {
    /**
     * New entries get a random id, start uncompressed and have no output file.
     */
    constructor(uri: Uri, fileName: String?, fileLength: String) :
            this(BaseTools.getRandomId(), uri, fileName, fileLength, false, null)
}

/*
 * Tracks one image picked for cropping: source Uri, name, size text, whether it is cut, and the
 * output file.
 */
package app.entity.file

import android.net.Uri
import com.drameto.tools.BaseTools
import java.io.File

/**
 * @Description: 图片裁剪实体
 */
data class ImageCutEntity(
    val id: Int,
    val uri: Uri,
    val fileName: String?,
    var fileLength: String,
    var isCut: Boolean,
    var file: File?,
) {
    /**
     * New entries get a random id, start uncut and have no output file.
     */
    constructor(uri: Uri, fileName: String?, fileLength: String) :
            this(BaseTools.getRandomId(), uri, fileName, fileLength, false, null)
}

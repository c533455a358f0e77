package app.image

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.ImageTools
import java.io.InputStream

/**
 * 待压缩的图片来源：每次 openInputStream 都重新打开 uri，最近一次打开的流留在 inputStream 里，由调用方关闭。
 * type 是来源类型（0 = content / file Uri）。
 */
class ImageSource(val uri: Uri, type: Int) {
    var inputStream: InputStream? = null
        private set

    fun openInputStream(): InputStream? {
        inputStream?.close()
        return EaseToolHelp.context.contentResolver.openInputStream(uri).also { inputStream = it }
    }

    /**
     * 文件名：Provider 给出的显示名，没有时生成 IMG_ 开头的名字
     */
    fun fileName(): String =
        DocumentFile.fromSingleUri(EaseToolHelp.context, uri)?.name ?: ImageTools.getImageName(".JPG")
}

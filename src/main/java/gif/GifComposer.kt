package gif

import android.net.Uri
import compress.ImageCompressor
import java.io.File

/**
 * GIF 合成的单帧：把选中的图片裁成 outWidth × outHeight（居中裁剪），存为临时文件，供编码 GIF 时逐帧读取。
 * mode 同 ImageCompressor 的裁剪方式编号。
 */
class GifComposer(val mode: Int) {
    var outWidth = 0
    var outHeight = 0

    fun getConflateGif(uri: Uri): File {
        val cutter = ImageCompressor(mode)
        cutter.width = outWidth
        cutter.height = outHeight
        return cutter.compress(uri)
    }
}

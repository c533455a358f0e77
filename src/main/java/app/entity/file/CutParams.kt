package app.entity.file

/**
 * GIF 合成的裁剪参数：宽高比 ratioX:ratioY 与输出帧的 width × height（像素）
 */
data class CutParams(
    val ratioX: Int,
    val ratioY: Int,
    val width: Int,
    val height: Int,
)

package com.drameto.tools.callback

import java.io.IOException
import java.io.InputStream

/**
 * 图片流代理: gives the name of an image and opens its stream
 */
interface IImageStreamProxy {
    /**
     * 图片名称
     */
    val imageName: String

    /**
     * 打开图片流
     */
    @Throws(IOException::class)
    fun openImageStream(): InputStream

    /**
     * 释放, closes the stream that was opened
     */
    @Throws(IOException::class)
    fun destroy()
}

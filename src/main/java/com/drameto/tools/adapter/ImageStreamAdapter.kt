/*
 * Adapts a subclass's open() and imageName() to the stream proxy and keeps one stream field: each
 * openImageStream() closes the previous stream before opening a new one, and destroy() closes the
 * latest.
 */
package com.drameto.tools.adapter

import com.drameto.tools.callback.IImageStreamProxy

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * 图片流操作管理
 */
abstract class ImageStreamAdapter : IImageStreamProxy {
    private var mInputStream: InputStream? = null
    override val imageName: String
        get() = imageName()

    override fun openImageStream(): InputStream {
        mInputStream?.close()
        mInputStream = open()
        return mInputStream!!
    }

    @Throws(IOException::class)
    override fun destroy() {
        mInputStream?.close()
    }

    abstract fun imageName(): String

    @Throws(FileNotFoundException::class)
    abstract fun open(): InputStream
}

/*
 * Factory function object that creates a fresh ImageCompressHelper each time it is invoked.
 */
package com.drameto.small.utils

import com.drameto.small.ui.image.compress.ImageCompressHelper

internal object ImageCompressHelperInitializer : () -> ImageCompressHelper {

    override fun invoke(): ImageCompressHelper {
        return ImageCompressHelper()
    }
}

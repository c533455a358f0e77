/*
 * Factory function object returning a new ImageCutHelper on each invocation.
 */
package com.drameto.small.utils

import com.drameto.small.ui.image.cut.ImageCutHelper

internal object ImageCutHelperInitializer : () -> ImageCutHelper {

    override fun invoke(): ImageCutHelper {
        return ImageCutHelper()
    }
}

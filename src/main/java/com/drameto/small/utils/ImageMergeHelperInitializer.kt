/*
 * Factory function object returning a new ImageMergeHelper on each invocation.
 */
package com.drameto.small.utils

import com.drameto.small.ui.image.conflate.ImageMergeHelper

internal object ImageMergeHelperInitializer : () -> ImageMergeHelper {

    override fun invoke(): ImageMergeHelper {
        return ImageMergeHelper()
    }
}

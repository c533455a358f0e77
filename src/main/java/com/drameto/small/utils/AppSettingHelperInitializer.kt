/*
 * Factory function object that builds a new AppSettingHelper on every invocation.
 */
package com.drameto.small.utils

import com.drameto.small.ui.me.setting.AppSettingHelper

internal object AppSettingHelperInitializer : () -> AppSettingHelper {

    override fun invoke(): AppSettingHelper {
        return AppSettingHelper()
    }
}

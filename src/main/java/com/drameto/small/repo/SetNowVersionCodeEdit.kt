/*
 * Writes the given code under SettingRepo's nowVersionCodeKey inside a preferences edit.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.MutablePreferences

internal fun setNowVersionCodeEdit(code: Int, preferences: MutablePreferences) {
    preferences[SettingRepo.nowVersionCodeKey] = code
}

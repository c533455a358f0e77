/*
 * Turns each preferences snapshot into the stored version code for a downstream collector, or 0 if
 * unset.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NowVersionCodeCollector(val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[SettingRepo.nowVersionCodeKey] ?: 0)
	}

}

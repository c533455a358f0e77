/*
 * Maps each preferences snapshot to the image height stored under the SolidRepo's heightKey and
 * forwards it downstream.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SolidImageHeightCollector(val downstream: FlowCollector<Int>, val solidKeys: SolidRepo) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		downstream.emit(value[solidKeys.heightKey] ?: 1920) // 按 1920 作为初始高度
	}

}

/*
 * Supports LedPrefs' DataStore access from Java. A read passes the data flow first through the
 * failure fallback and then through a mapping that picks one setting by variant number. A write is
 * a single edit block that sets title, speed and night mode together.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * LED 设置（LedPrefs）的 Kotlin 部分：Flow.catch、collect 的挂起块和 DataStore.edit 的挂起块，
 * which LedPrefs (Java) calls but cannot write itself.
 */

/**
 * 读取失败时按空配置处理，所以每一项都读到缺省值
 */
fun catchLedPreferences(data: Flow<Preferences>): Flow<Preferences> = data.catch { emit(emptyPreferences()) }

/**
 * 取出一项：13 夜间模式、14 速度、其他 标题；缺省值见各 Led*Collector（201、102、""）
 */
@Suppress("UNCHECKED_CAST")
fun <T> mapLedPreferences(data: Flow<Preferences>, variant: Int): Flow<T> = flow {
    // Any variant other than 13 or 14 reads the title. Because of the unchecked casts, the
    // caller's T must be Int for 13 and 14 and String otherwise, or a ClassCastException follows
    // when a value reaches the collector.
    when (variant) {
        13 -> data.collect(LedNightModeCollector(this as FlowCollector<Int>))
        14 -> data.collect(LedSpeedCollector(this as FlowCollector<Int>))
        else -> data.collect(LedTitleCollector(this as FlowCollector<String>))
    }
}

/**
 * 标题、速度、夜间模式一次写入
 */
fun ledParamsEdit(title: String, speed: Int, nightMode: Int): suspend (MutablePreferences) -> Unit = {
    it[LedPrefs.titleKey] = title
    it[LedPrefs.speedKey] = speed
    it[LedPrefs.nightModeKey] = nightMode
}

/**
 * LedViewModel 在协程里的写入：Java 的 LedPrefs.insertLedParams 把 Continuation 作为参数
 */
suspend fun LedPrefs.insertLedParams(title: String, speed: Int, nightMode: Int): Any? =
    suspendCoroutineUninterceptedOrReturn { LedPrefs.insertLedParams(title, speed, nightMode, it) }

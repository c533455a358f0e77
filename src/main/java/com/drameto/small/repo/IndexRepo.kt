/*
 * Keeps a most-recently-used list of at most six integer tool indices, stored as one JSON array
 * string in a preferences DataStore. findRecentlyTools reads and parses that string.
 * insertRecentlyTools first calls findRecentlyTools, reorders and trims the list, then writes the
 * whole array back.
 */
package com.drameto.small.repo

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.store.getAppDataStore2
import com.drameto.small.MyApplication
import com.drameto.tools.LogcatToos
import com.drameto.tools.isEmpty
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.json.JSONArray

internal class IndexRepo {

    suspend fun findRecentlyTools(): List<Int> {
        // A read error becomes empty preferences and a missing key becomes an empty string, so the
        // first call returns an empty list.
        val toolsJson = MyApplication.instance.getAppDataStore2().data
            .catch { emit(emptyPreferences()) }
            .map { it[recentlyToolsKey] ?: "" }
            .firstOrNull() ?: ""
        return if (toolsJson.isEmpty()) emptyList() else
            JSONArray(toolsJson)
                .run {
                    ArrayList<Int>().apply {
                        for (i in 0 until this@run.length()) {
                            add(getInt(i))
                        }
                    }
                }
    }

    suspend fun insertRecentlyTools(toolNameIndex: Int) {
        // 先查询已保存的最近使用和添加的相同的会被删除，并添加在最前
        val list = findRecentlyTools().toMutableList()
        if (list.contains(toolNameIndex)) {
            list.remove(toolNameIndex)
        }
        //超过最大保持数量会被删除
        if (list.size >= 6) {
            // Removing a duplicate first keeps the list from shrinking needlessly. For
            // [a,b,c,d,e,f], inserting g drops f and gives [g,a,b,c,d,e], while inserting c gives
            // [c,a,b,d,e,f].
            list.removeAt(list.size - 1)
        }
        // 最新添加的放在最前面
        list.add(0, toolNameIndex)
        // list数据保存为json并插入datastore中保存
        val jsonArray = JSONArray()
        list.forEach { jsonArray.put(it) }
        // A failed write is only logged, so callers never see the exception.
        try {
            val appDataStore = MyApplication.instance.getAppDataStore2()
            appDataStore.edit {
                it[recentlyToolsKey] = jsonArray.toString()
            }
        } catch (e: Exception) {
            LogcatToos.e("IndexRepo", "insertRecentlyTools: msg = ${e.message}")
        }
    }

    companion object {
        val recentlyToolsKey = stringPreferencesKey("recently_tools")
    }

}

/*
 * Wraps one private SharedPreferences file per name, with instances cached by name in a locked
 * companion map. Each value type has three methods. A put method commits synchronously and returns
 * whether the write succeeded. An apply method writes asynchronously with no result. A get method
 * falls back to a default. Null values are never written: put returns false and apply does
 * nothing, and strings also reject empty values. Removal and clearing come in both commit and
 * apply forms.
 */
package com.drameto.tools

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * SharePreference 工具类
 */
class SPTools private constructor(name: String) {
    /**
     * Assigned once in init from the constructor name.
     */
    private val mSharedPreferences: SharedPreferences

    /**============================================ 存取 ============================================*/
    fun putInt(key: String, value: Int?): Boolean {
        // A null value returns false without opening an editor, so any stored value stays as it
        // was.
        if (null == value)
            return false

        return mSharedPreferences.edit()
            .putInt(key,value)
            .commit()
    }

    fun applyInt(key: String, value: Int?) {
        if (null == value)
            return

        mSharedPreferences.edit()
            .putInt(key,value)
            .apply()
    }

    /**
     * The default is returned only when the key is absent. A key stored under a different type
     * makes SharedPreferences throw ClassCastException.
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mSharedPreferences.getInt(key, defaultValue)
    }
    /**============================================ 存取 ============================================*/
    fun putLong(key: String, value: Long?): Boolean {
        if (null == value)
            return false

        return mSharedPreferences.edit()
            .putLong(key,value)
            .commit()
    }

    fun applyLong(key: String, value: Long?) {
        if (null == value)
            return

        mSharedPreferences.edit()
            .putLong(key,value)
            .apply()
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return mSharedPreferences.getLong(key, defaultValue)
    }
    /**============================================ 存取 ============================================*/
    fun putFloat(key: String, value: Float?): Boolean {
        if (null == value)
            return false

        return mSharedPreferences.edit()
            .putFloat(key,value)
            .commit()
    }

    fun applyFloat(key: String, value: Float?) {
        if (null == value)
            return

        mSharedPreferences.edit()
            .putFloat(key,value)
            .apply()
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return mSharedPreferences.getFloat(key, defaultValue)
    }
    /**============================================ 存取 ============================================*/
    fun putBoolean(key: String, value: Boolean?): Boolean {
        if (null == value)
            return false
        return mSharedPreferences.edit()
            .putBoolean(key,value)
            .commit()
    }

    fun applyBoolean(key: String, value: Boolean?) {
        if (null == value)
            return
        mSharedPreferences.edit()
            .putBoolean(key, value)
            .apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mSharedPreferences.getBoolean(key, defaultValue)
    }
    /**============================================ 存取 ============================================*/
    fun putString(key: String, value: String?): Boolean {
        // TextUtils.isEmpty rejects both null and "", so an empty string can never be stored. Use
        // remove, after which getString returns the default.
        if (TextUtils.isEmpty(value))
            return false
        return mSharedPreferences.edit()
            .putString(key, value)
            .commit()
    }

    fun applyString(key: String, value: String?) {
        if (TextUtils.isEmpty(value))
            return
        mSharedPreferences.edit()
            .putString(key, value)
            .apply()
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // The Elvis operator guarantees a non-null result even if the platform returns null.
        return mSharedPreferences.getString(key, defaultValue) ?: defaultValue
    }
    /**============================================ 存取 ============================================*/
    fun applyRemove(key: String) {
        mSharedPreferences.edit()
            .remove(key)
            .apply()
    }

    /**
     * Commits synchronously and returns whether the removal was written. applyRemove does the same
     * asynchronously.
     */
    fun remove(key: String): Boolean {
        return mSharedPreferences.edit()
            .remove(key)
            .commit()
    }

    fun applyClear() {
        mSharedPreferences.edit()
            .clear()
            .apply()
    }

    /**
     * Removes every key in this named file only, and other names are untouched.
     */
    fun clear(): Boolean {
        return mSharedPreferences.edit()
            .clear()
            .commit()
    }
    /**============================================ 单例对象 ============================================*/
    companion object {
        private val mSpTools: HashMap<String, SPTools> = HashMap<String, SPTools>()
        /**
         * The default file name is "Night_SP". getOrPut runs under the class lock, so concurrent
         * first calls for one name share a single instance.
         */
        fun getInstance(name: String = "Night_SP"): SPTools {
            synchronized(SPTools::class.java) {
                return mSpTools.getOrPut(name) { SPTools(name) }
            }
        }
    }
    /**============================================ 构造对象 ============================================*/
    init {
        // MODE_PRIVATE limits the file to this app.
        this.mSharedPreferences = EaseToolHelp.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}

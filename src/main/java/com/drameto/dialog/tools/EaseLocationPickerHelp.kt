package com.drameto.dialog.tools

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.drameto.dialog.callback.EaseILoadLocationCallback
import com.drameto.dialog.entity.EaseProvinceEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 省市区数据: reads the province / city / county tree from the asset [FILE_NAME] once, off the
 * main thread, and hands it to the callback on the main thread.
 */
object EaseLocationPickerHelp {

    private const val FILE_NAME = "ease_address.json"

    private val mHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var mCache: ArrayList<EaseProvinceEntity>? = null

    fun loadLocation(callback: EaseILoadLocationCallback) {
        loadLocation(Tools.context, callback)
    }

    fun loadLocation(context: Context, callback: EaseILoadLocationCallback) {
        val appContext = context.applicationContext
        Thread {
            val list = mCache ?: read(appContext).also { mCache = it }
            // every caller gets its own list
            mHandler.post { callback.onLoadAddress(ArrayList(list)) }
        }.start()
    }

    private fun read(context: Context): ArrayList<EaseProvinceEntity> {
        val type = object : TypeToken<ArrayList<EaseProvinceEntity>>() {}.type
        return context.assets.open(FILE_NAME).bufferedReader().use { Gson().fromJson(it, type) }
    }
}

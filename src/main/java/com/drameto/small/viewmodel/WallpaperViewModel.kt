/*
 * Loads the device wallpaper into a LiveData bitmap and can queue it for saving. loadWallpaper
 * runs on the caller's thread and moves the page from Empty to NORMAL only when it obtains a
 * bitmap. On Android 13 and later, or on any failure, the page keeps its state and wallpaperState
 * keeps its old value. saveWallpaper uses whatever bitmap wallpaperState holds when it is called.
 */
package com.drameto.small.viewmodel

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.loading.PageViewModel
import com.drameto.small.entity.PageState
import com.drameto.tools.ThreadTools

class WallpaperViewModel : PageViewModel() {
    val wallpaperState = MutableLiveData<Bitmap?>()

    init {
        setPageState(PageState.Empty)
    }

    // 加载壁纸
    @SuppressLint("MissingPermission")
    fun loadWallpaper(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return

        val wallpaperManager = WallpaperManager.getInstance(context)
        val wallpaperFile = try {
            // The lock-screen file is tried first and the system file only when that is null; if
            // both are null, the next step falls back to the drawable.
            wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_LOCK)
                ?: wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
        } catch (e: SecurityException) {
            // 无权限时保持 Empty 状态
            return
        }

        val bitmap = try {
            if (wallpaperFile == null) {
                // 获取当前壁纸的 Drawable
                val wallpaperDrawable = wallpaperManager.drawable
                // 转换为 Bitmap
                (wallpaperDrawable as BitmapDrawable).bitmap
            } else {
                // decodeFileDescriptor returns null for data it cannot decode, and that leaves
                // bitmap null just as a caught exception does.
                BitmapFactory.decodeFileDescriptor(wallpaperFile.fileDescriptor)
            }
        } catch (e: Exception) {
            // 处理无法获取壁纸、无权限等情况
            null
        } finally {
            // 记得关闭文件描述符
            wallpaperFile?.close()
        }

        // Setting value requires the main thread, so loadWallpaper has to be called from it.
        bitmap?.let {
            setPageState(PageState.NORMAL)
            wallpaperState.value = it
        }

    }

    /**
     * 保存当前壁纸到工具 5006 的图片目录（MediaWorkTask 21）；还没有壁纸时什么也不做。
     */
    fun saveWallpaper() {
        val bitmap = wallpaperState.value ?: return
        // The bitmap is read when this is called, so a later loadWallpaper does not change what
        // this task saves.
        ThreadTools.executeToIo(MediaWorkTask(this, bitmap, 21))
    }

}

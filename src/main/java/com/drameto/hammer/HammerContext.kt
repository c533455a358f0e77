@file:JvmName("HammerContext")

package com.drameto.hammer

import android.content.Context

/**
 * hammer 图片压缩的上下文: the application context, set by HammerInitializer at start.
 */
lateinit var appContext: Context

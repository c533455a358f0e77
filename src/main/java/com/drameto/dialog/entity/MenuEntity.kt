/*
 * Immutable menu item holding an id, a drawable resource icon and a title.
 */
package com.drameto.dialog.entity

import androidx.annotation.DrawableRes
import annotation.ImageCompressCallback

@ImageCompressCallback
data class MenuEntity(val id: Int, @DrawableRes val icon: Int, val title: String)

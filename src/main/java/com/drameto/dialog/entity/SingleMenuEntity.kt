/*
 * Menu item with an id, a title and a mutable isSelect flag that starts false.
 */
package com.drameto.dialog.entity

import annotation.ImageCompressCallback

@ImageCompressCallback
data class SingleMenuEntity(val id: Int, val title: String, var isSelect: Boolean = false)

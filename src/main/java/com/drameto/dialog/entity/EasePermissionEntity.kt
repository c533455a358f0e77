/*
 * Immutable value pairing one permission name with its title and description.
 */
package com.drameto.dialog.entity

import annotation.ImageCompressCallback

@ImageCompressCallback
data class EasePermissionEntity(val title: String, val desc: String, val permission: String)

/*
 * Holds one folder-list row: tool id, names, time and size text.
 */
package app.entity.file

data class FileFolderEntity(
    val toolId: Int,
    val fileName: String?,
    val fileNameDesc: String?,
    val fileTime: String,
    val size: String,
)

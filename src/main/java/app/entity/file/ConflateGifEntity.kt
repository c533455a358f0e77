/*
 * Pairs a file with its size, already formatted as text.
 */
package app.entity.file

import java.io.File

data class ConflateGifEntity(
    val file: File,
    val size: String,
)

/*
 * Zips a text file and a folder that holds a file and an empty subfolder. The archive must appear
 * in a ZIP folder under the temporary cache path, with entries named relative to the picked items,
 * the empty folder kept as a trailing-slash entry and the contents intact. A missing input must
 * throw IOException carrying the ease_zip_error text.
 */
package com.drameto.tools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class ZipToolsTest {

    /**
     * Both tests share this folder; mkdirs does nothing if it already exists.
     */
    private val dir = File(FileTools.getTemporaryCachePath(), "made").apply { mkdirs() }

    @Test
    fun zipsFilesAndFoldersWithTheirContent() {
        val note = File(dir, "note.txt").apply { writeText("hello") }
        val folder = File(dir, "album").apply { mkdirs() }
        File(folder, "a.txt").writeText("first")
        File(folder, "empty").mkdirs()

        val zip = ZipTools.zipFiles(listOf(note, folder))

        assertEquals(File(FileTools.getTemporaryCachePath(), "ZIP"), zip.parentFile)
        ZipFile(zip).use { file ->
            val entries = file.entries().toList().associateBy { it.name }
            // Names are relative to each picked item's parent. A folder gets its own entry only
            // when it is empty, which is why "album/" is absent and "album/empty/" is present.
            assertEquals(setOf("note.txt", "album/a.txt", "album/empty/"), entries.keys)
            assertEquals("first", file.getInputStream(entries["album/a.txt"]).reader().readText())
            assertEquals("hello", file.getInputStream(entries["note.txt"]).reader().readText())
        }
    }

    @Test
    fun missingFileFailsTheZip() {
        // A file that does not exist must fail the whole zip instead of being skipped.
        val error = assertThrows(IOException::class.java) { ZipTools.zipFiles(listOf(File(dir, "gone.txt"))) }
        assertEquals(getString(R.string.ease_zip_error), error.message)
    }
}

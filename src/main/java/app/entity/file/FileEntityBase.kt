package app.entity.file

/**
 * A tool's output folder: name is the folder name (ToolRegistry2.findIdByName matches it), desc
 * the text shown for it. ImageFile, MusicFile and VideoFile say where their files go.
 */
abstract class FileEntityBase(@JvmField val name: String, @JvmField val desc: String)

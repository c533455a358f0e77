/*
 * Starts AlbumActivity for a tool's output folder or for any given folder. openAlbum works out the
 * folder, then hands off to openFolder, which sets the extras.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import app.entity.file.ImageFile
import app.entity.file.MusicFile
import app.entity.file.VideoFile
import com.drameto.small.utils.ToolRegistry2
import com.drameto.small.view.my.album.AlbumActivity

/**
 * 打开图集：工具的历史记录（输出文件夹）或其中的子文件夹，extras "index" = 工具 ID，"path" = 文件夹
 */
object ViewFinder {

    /**
     * 打开工具的输出文件夹；没有文件夹的工具 ID 不做任何事
     */
    @JvmStatic
    fun openAlbum(activity: Activity, toolId: Int?) {
        // A null id, an unknown id, or a tool that is not an ImageFile, MusicFile or VideoFile
        // returns here before any intent is built.
        val path = when (val tool = toolId?.let { ToolRegistry2.getToolById(it) }) {
            is ImageFile -> tool.getImageFolderPath()
            is MusicFile -> MusicFile.getMusicFolderPath()
            is VideoFile -> VideoFile.getVideoFolderPath()
            else -> return
        }
        // toolId cannot be null here, because a null id has already returned above.
        openFolder(activity, path, toolId ?: return)
    }

    /**
     * 打开指定文件夹，toolId 决定文件类型与标题
     */
    @JvmStatic
    fun openFolder(activity: Activity, path: String, toolId: Int) {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra("index", toolId)
        intent.putExtra("path", path)
        activity.startActivity(intent)
    }
}

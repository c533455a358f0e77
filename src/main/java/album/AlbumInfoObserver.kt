/*
 * Result callback for the file detail screen, whose fixed kind decides how a value is handled. A
 * rename changes the shown title, and both the rename and the delete case set RESULT_OK. Any other
 * kind shares the file at the given path.
 */
package album

import android.app.Activity
import app.ui.RunnableTask
import com.drameto.small.entity.RenameEntity
import com.drameto.small.utils.shareFile
import com.drameto.small.view.my.album.AlbumInfoActivity
import com.drameto.tools.ThreadTools
import java.io.File

/**
 * 文件详情页的结果：0 重命名完成（RenameEntity），1 已删除（路径），其他 压缩包路径（分享）。
 * RESULT_OK tells the album to reload its list.
 */
class AlbumInfoObserver(private val activity: AlbumInfoActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a RenameEntity throws ClassCastException. For example,
                // filePath /a/b/old.png with newName new.png gives the title /a/b/new.png.
                val entity = value as RenameEntity
                // 新路径：同一文件夹下的新名称
                activity.fileDisplayFragment.setTitle(File(File(entity.filePath).parent, entity.newName).absolutePath)
                activity.setResult(Activity.RESULT_OK)
            }

            1 -> {
                // The result is set at once, and RunnableTask kind 14 is posted to the main
                // handler to run 800 ms later.
                activity.setResult(Activity.RESULT_OK)
                // 提示显示后延迟关闭页面
                ThreadTools.getMainHandler().postDelayed(RunnableTask(activity, 14), 800)
            }

            else -> shareFile(activity, File(value as String))
        }
    }
}

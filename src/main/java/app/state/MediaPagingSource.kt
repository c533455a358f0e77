/*
 * Pages MediaStore images or videos, newest first. Each page reruns the query and moves to the
 * page's row offset. The next key is the offset after the rows read, and a short page ends paging.
 * Query failures come back as LoadResult.Error instead of being thrown.
 */
package app.state

import android.content.ContentUris
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.drameto.media.entity.MediaConfig
import com.drameto.media.entity.MediaItem
import com.drameto.media.entity.MediaType
import holder.ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 媒体库分页数据源：查询 MediaStore 的图片或视频，最新添加的在前；mimeType 不为空时只列出该类型
 * （其中的 * 为通配）。The key is the row offset of the page.
 */
class MediaPagingSource(private val config: MediaConfig) : PagingSource<Int, MediaItem>() {

    // 刷新（如授权后）总是从头加载
    override fun getRefreshKey(state: PagingState<Int, MediaItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItem> = withContext(Dispatchers.IO) {
        // The first load has no key, so it starts at row 0.
        val offset = params.key ?: 0
        // This throws outside the try, so a missing context propagates instead of becoming an
        // error page.
        val context = ContextHolder.contextRef?.get() ?: throw RuntimeException("MediaSelectHelp must be init")
        val collection = if (config.type == MediaType.VIDEO) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE
        )
        val selection = config.mimeType?.let { "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?" }
        val selectionArgs = config.mimeType?.let { arrayOf(it.replace('*', '%')) }
        try {
            val items = ArrayList<MediaItem>()
            context.contentResolver.query(
                collection, projection, selection, selectionArgs, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                if (cursor.moveToPosition(offset)) do {
                    // Columns are read by their position in the projection (0 id, 1 name, 2 date
                    // added, 3 size, 4 mime type), so reordering the projection requires the same
                    // change here.
                    val id = cursor.getLong(0)
                    items.add(
                        MediaItem(
                            id, cursor.getString(1).orEmpty(), ContentUris.withAppendedId(collection, id),
                            cursor.getLong(2), cursor.getLong(3), cursor.getString(4).orEmpty()
                        )
                    )
                } while (items.size < params.loadSize && cursor.moveToNext())
            }
            // Example: with loadSize 60 at offset 120, reading 60 rows gives next key 180, and
            // reading fewer gives null. An offset past the end reads nothing. prevKey is always
            // null.
            LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
        } catch (e: Exception) {
            // 无读取权限等查询失败交给分页的加载状态，授权后刷新重新加载
            LoadResult.Error(e)
        }
    }
}

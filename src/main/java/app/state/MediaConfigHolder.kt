/*
 * Holds one MediaConfig with a fixed paging setup of 60 items per page and no placeholders;
 * mediaConfig returns that same config.
 */
package app.state

import androidx.paging.PagingConfig
import com.drameto.media.entity.MediaConfig

/**
 * 媒体分页仓库：持有选择配置和分页参数；数据源由 ActionDispatcher2（类型 14）按配置创建。
 */
class MediaConfigHolder(@JvmField val config: MediaConfig) {
    @JvmField
    val pagingConfig = PagingConfig(pageSize = 60, enablePlaceholders = false)

    val mediaConfig: MediaConfig
        get() = config
}

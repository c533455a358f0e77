package holder

import android.content.Context
import java.lang.ref.WeakReference

/**
 * 媒体选择库的上下文：MediaSelectInitializer 启动时写入，选择页、剪切页和分页数据源读取。
 * Only a weak reference is held, so the context is never leaked.
 */
object ContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null
}

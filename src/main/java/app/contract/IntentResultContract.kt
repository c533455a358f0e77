/*
 * Abstract contract that pairs Intent creation with result parsing; subclasses implement both, and
 * getSynchronousResult returns null unless it is overridden.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class IntentResultContract {

    open fun getSynchronousResult(
        context: Context,
        input: Any?
    ): SyncResult? = null

    /**
     * 根据指定输入值创建 Intent
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * 将返回的 resultCode 和 Intent 转换为指定的输出值
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}

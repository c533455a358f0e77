/*
 * Adapts a callback into a LiveData Observer that forwards each changed value to it.
 */
package app.action

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(val callback: (Any?) -> Any?, val caseIndex: Int) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        // Equal to any observer adapter wrapping the same callback, whatever its caseIndex, and
        // hashCode agrees.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}

/*
 * Adapts a Kotlin function into a LiveData Observer that passes each changed value straight to
 * that function.
 */
package app.binding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit, private val kind: Int) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any FunctionAdapter observer wrapping the same function counts as equal, and the hash
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

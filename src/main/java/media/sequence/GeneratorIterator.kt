/*
 * Iterates a generator sequence lazily: the first element comes from the parent's source function,
 * and each later element comes from the next function applied to the previous one. A null result
 * ends iteration.
 */
package media.sequence

import functions.ActionFunction
import functions.ValueCallback

class GeneratorIterator(val parent: SequenceImpl) : Iterator<Any> {
    var state = -2 //-2 -> first value not computed, -1 -> next value not computed, 0 -> Done, 1 -> value ready
    var nextValue: Any? = null
    fun computeNext() {
        nextValue = if (state == -2) (parent.source as ActionFunction).invoke()
        else (parent.nextFunction as ValueCallback).invoke(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override operator fun next(): Any {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val ret = nextValue as Any
        // Setting -1 defers the following computation until hasNext() or next() is called again.
        state = -1
        return ret
    }
}

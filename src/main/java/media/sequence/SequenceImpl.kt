/*
 * Describes a sequence by a source and a next function, and kind picks the iterator. Kind 0 pairs
 * a source function with a step function for GeneratorIterator. Kind 1 wraps another SequenceImpl
 * for SequenceIterator. Kind 2 pairs a string with a suspend function and is handed to
 * kotlin.text.d_2. Every iterator() call creates a new iterator.
 */
package media.sequence

import callback.ActionResult
import functions.ActionFunction
import functions.SuspendFunction2
import functions.ValueCallback

class SequenceImpl : Sequence<Any?> {
    constructor(source: ActionFunction, getNextValue: ValueCallback) {
        this.source = source
        this.nextFunction = getNextValue
        this.kind = 0
    }

    constructor(sequence: SequenceImpl, nextFunction: ValueCallback) {
        this.source = sequence
        this.nextFunction = nextFunction
        this.kind = 1
    }

    constructor(input: String, seedFunction: SuspendFunction2) {
        this.source = input
        this.nextFunction = seedFunction
        this.kind = 2
    }

    val kind: Int
    val source: Any?
    val nextFunction: ActionResult
    override operator fun iterator(): Iterator<Any> {
        return when (kind) {
            0 -> GeneratorIterator(this)
            1 -> SequenceIterator(this)
            else -> kotlin.text.d_2(this)
        }
    }
}

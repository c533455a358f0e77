/*
 * Wraps either a restricted suspend lambda (kind 0) or a plain iterator (kind 1) as a sequence.
 * For kind 0, each iterator() call builds a new SuspendingIterator and stores as its next step the
 * result of e_2.t with the block and that iterator. For kind 1, every call returns the same stored
 * iterator.
 */
package media.sequence

import com.bumptech.glide.e_2
import functions.SuspendFunction2

import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

class IteratorSequence : Sequence<Any?> {
    constructor(name: SuspendFunction2) {
        this.source = name as RestrictedSuspendLambda
        this.kind = 0
    }

    constructor(name: Iterator<Any?>) {
        this.source = name
        this.kind = 1
    }

    val kind: Int
    val source: Any
    override operator fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> {
                val block = source as RestrictedSuspendLambda
                val iterator = SuspendingIterator()
                iterator.nextStep = e_2.t(block as SuspendFunction2, iterator, iterator)
                iterator
            }
            else -> source as Iterator<Any?>
        }
    }
}

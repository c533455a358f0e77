package media.sequence

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * Abstract base whose single step returns a CoroutineSingletons marker or null, with subclasses
 * defining each step.
 */
abstract class SuspendStateMachine {
    /**
     * Принимает значение [data] и продолжение [next].
     */
    abstract fun step(
        data: Any?,
        next: RestrictedSuspendLambda
    ): CoroutineSingletons?
}

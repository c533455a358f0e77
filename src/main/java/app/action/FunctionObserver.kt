/*
 * Wraps a function object as a LiveData Observer, using kind to pick the concrete callback type
 * for both delegation and dispatch. Through FunctionAdapter, equals and hashCode go through the
 * wrapped callback, so two wrappers around the same callback compare equal.
 */
package app.action

import androidx.lifecycle.Observer
import app.feedback.FeedbackCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val callback: Function1<*, *>, val kind: Int) : Observer<Any?>, FunctionAdapter {
    /**
     * Kinds 6, 12 and 14 resolve to ActionHandler, the other listed kinds to ActionDispatcher, and
     * any other kind to FeedbackCallback. This grouping must match onChanged, or the delegate and
     * the invoked callback would differ.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0,
            1,
            2,
            3,
            4,
            5,
            7,
            8,
            9,
            10,
            11,
            13,
            15,
                -> callback as ActionDispatcher

            6,
            12,
            14,
                -> callback as ActionHandler

            else -> callback as FeedbackCallback
        }

    override fun onChanged(value: Any?) {
        when (kind) {
            0,
                -> (callback as ActionDispatcher).invoke(value)

            1,
                -> (callback as ActionDispatcher).invoke(value)

            2,
                -> (callback as ActionDispatcher).invoke(value)

            3,
                -> (callback as ActionDispatcher).invoke(value)

            4,
                -> (callback as ActionDispatcher).invoke(value)

            5,
                -> (callback as ActionDispatcher).invoke(value)

            6,
                -> (callback as ActionHandler).invoke(value)

            7,
                -> (callback as ActionDispatcher).invoke(value)

            8,
                -> (callback as ActionDispatcher).invoke(value)

            9,
                -> (callback as ActionDispatcher).invoke(value)

            10,
                -> (callback as ActionDispatcher).invoke(value)

            11,
                -> (callback as ActionDispatcher).invoke(value)

            12,
                -> (callback as ActionHandler).invoke(value)

            13,
                -> (callback as ActionDispatcher).invoke(value)

            14,
                -> (callback as ActionHandler).invoke(value)

            15,
                -> (callback as ActionDispatcher).invoke(value)

            else -> (callback as FeedbackCallback).invoke(value as Any)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality needs the other object to be both an Observer and a FunctionAdapter. The
        // delegates then decide, and ActionHandler defines no equals of its own, so two handlers
        // with equal fields still count as different.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // This hash comes from the same delegate as equals, keeping the two consistent.
        return getFunctionDelegate().hashCode()
    }
}

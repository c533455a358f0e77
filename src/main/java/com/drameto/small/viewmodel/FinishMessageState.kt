/*
 * Titled message whose equality and hash depend only on its text, so two instances with the same
 * msg are interchangeable.
 */
package com.drameto.small.viewmodel

class FinishMessageState(val msg: String) : TitledItem(msg) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinishMessageState) return false

        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        return msg.hashCode()
    }

    override fun toString(): String {
        return "Finish(msg=$msg)"
    }
}

/*
 * Titled message whose equality and hash depend only on its text, so two instances with the same
 * msg are interchangeable as keys.
 */
package com.drameto.small.viewmodel

class DefaultMessageState(val msg: String) : TitledItem(msg) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultMessageState) return false

        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        return msg.hashCode()
    }

    override fun toString(): String {
        return "Default(msg=$msg)"
    }
}

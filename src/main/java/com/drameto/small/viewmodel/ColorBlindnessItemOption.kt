/*
 * Option text with a mutable selection flag, exposed as plain JVM fields. Equality and hashing
 * include the flag, so toggling selected changes how the option compares and hashes.
 */
package com.drameto.small.viewmodel

class ColorBlindnessItemOption(@JvmField val text: String) {
    @JvmField var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ColorBlindnessItemOption && text == other.text && selected == other.selected
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString() = "ColorBlindnessItemOption(text=$text, isSelect=$selected)"
}

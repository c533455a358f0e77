/*
 * Pairs an expected number with a blindness type and the answer the user typed. equals and
 * hashCode include the mutable inputNumber, so two entries for the same number and type stop
 * comparing equal once their inputs differ. Editing the input also changes the entry's hash.
 */
package com.drameto.small.viewmodel

import com.drameto.small.repo.ColorBlindnessRepo.BlindnessType

class ColorBlindnessEntity(val number: String, val type: BlindnessType) {
    var inputNumber: String = "" //用户输入的内容

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ColorBlindnessEntity) return false

        if (number != other.number) return false
        if (type != other.type) return false
        if (inputNumber != other.inputNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + inputNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorBlindnessEntity(number=$number, type=$type, inputNumber=$inputNumber)"
    }
}

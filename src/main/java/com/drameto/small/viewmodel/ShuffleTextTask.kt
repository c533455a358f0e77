/*
 * Builds stringCount random strings for a CharacterViewModel from a pool chosen by its trigger
 * items, where ids 101, 102 and 103 add the owner's lowercase, uppercase and digit characters.
 * Each string is the first charsPerString characters of a fresh shuffle. The result is written
 * into the owner's shared builder as "[ab] [cd] ", with a trailing space, and handed to
 * resultData.
 */
package com.drameto.small.viewmodel

import app.loading.ViewModelTask
import com.drameto.small.R
import com.drameto.tools.getString
import java.util.Collections

class ShuffleTextTask(val owner: CharacterViewModel, val stringCount: Int, val charsPerString: Int) : ViewModelTask(owner) {

    override fun runInBackground(): Any {

        val chars = ArrayList<Char>()
        owner.trigger.value?.let {
            it.forEach {
                when (it.id) {
                    101 -> {
                        chars.addAll(owner.lowercaseChars)
                    }

                    102 -> {
                        chars.addAll(owner.uppercaseChars)
                    }

                    103 -> {
                        chars.addAll(owner.digitChars)
                    }
                }
            }
        }
        // When no pool is selected the result is empty, and onSuccess still publishes it.
        if (chars.isEmpty()) return ""

        val result=ArrayList<String>()
        // A string is charsPerString different characters of the pool, so at most n!/(n-k)!
        // distinct strings exist: a request that cannot be met is refused with the message.
        var possible = 1L
        for (i in 0 until charsPerString.coerceAtMost(chars.size)) {
            possible *= chars.size - i
            // Stopping once the count reaches stringCount also keeps the product from overflowing
            // on large pools. With 10 digits and 2 per string the limit is 10*9 = 90, so asking
            // for 100 throws.
            if (possible >= stringCount) break
        }
        // A charsPerString of 0 skips the loop with possible still 1, but it fails the range check
        // here.
        if (charsPerString !in 1..chars.size || possible < stringCount) {
            throw IllegalArgumentException(getString(R.string.toast_action_unavailable))
        }
        // Duplicates are dropped and the shuffle is retried.
        while (result.size<stringCount){
            Collections.shuffle(chars)
            val builder=StringBuilder()
            (0 until charsPerString).forEach {
                builder.append(chars[it])
            }
            if (!result.contains(builder.toString())){
                result.add(builder.toString())
            }
        }

        return owner.builder.also {
            it.setLength(0)
            result.forEach { str->
                it
                    .append("[")
                    .append(str)
                    .append("]")
                    .append(" ")
            }
        }.toString()
    }

    override fun onSuccess(result: Any?) {
        val string=result as String
        owner.resultData.value=string
    }
}

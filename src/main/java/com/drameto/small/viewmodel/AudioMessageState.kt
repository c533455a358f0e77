/*
 * Holds a titled message whose text always comes from a fixed string resource, plus a notification
 * flag and time that callers set later. Equality and hashing cover the text, the flag and the
 * time, so changing either field after storing the object in a hash-based collection changes its
 * hash.
 */
package com.drameto.small.viewmodel

import com.drameto.small.R
import com.drameto.tools.getString

class AudioMessageState private constructor(val msg: String) : TitledItem(msg) {

    constructor() : this(getString(R.string.reaction_volume_hint))

    /**
     * Starts at -1 until a caller assigns a time. The value takes part in equals and hashCode.
     */
    var notifyTime = -1L
    var notified: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other is AudioMessageState) {
            true -> {
                val audio = (other as AudioMessageState)
                msg == audio.msg && notified == audio.notified && notifyTime == audio.notifyTime
            }
            false -> false
        }
    }

    override fun hashCode(): Int {
        var result = msg.hashCode()
        result = 31 * result + notified.hashCode()
        result = 31 * result + notifyTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "Audio(msg=$msg, isNotify=$notified, notifyTime=$notifyTime)"
    }
}

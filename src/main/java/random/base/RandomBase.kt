/*
 * Base for random sources that route each overridden call to the java.util.Random from
 * getRandom(), fetched afresh on every call so subclasses can return a per-thread instance.
 */
package random.base

import java.util.Random

abstract class RandomBase : kotlin.random.a_2(0) {

    // 取随机整数的高 bitCount 位,bitCount 为 0 时结果为 0
    final override fun nextBits(bitCount: Int): Int {
        // For bitCount 8, the shift is 24 and the mask is all ones, keeping 8 bits. For 0, the
        // shift of 32 wraps to 0 and the mask is 0.
        return getRandom().nextInt() ushr (32 - bitCount) and (-bitCount shr 31)
    }

    final override fun nextBoolean(): Boolean {
        return getRandom().nextBoolean()
    }

    final override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double {
        return getRandom().nextDouble()
    }

    final override fun nextFloat(): Float {
        return getRandom().nextFloat()
    }

    final override fun nextInt(): Int {
        return getRandom().nextInt()
    }

    final override fun nextLong(): Long {
        return getRandom().nextLong()
    }

    final override fun nextInt(until: Int): Int {
        return getRandom().nextInt(until)
    }

    abstract fun getRandom(): Random

}

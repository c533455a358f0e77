/*
 * Backs RandomBase with ThreadLocalRandom.current(), so each thread uses its own generator, and
 * passes the ranged calls straight to it. If the upper bound is not above the lower one,
 * ThreadLocalRandom throws IllegalArgumentException.
 */
package random.current

import random.base.RandomBase

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class CurrentThreadRandom : RandomBase() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }
}

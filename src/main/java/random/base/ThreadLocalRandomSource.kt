/*
 * Supplies RandomBase with whatever localRandom.get() returns, read anew on each call.
 */
package random.base

import java.util.Random

/**
 * 不具备[java.security.SecureRandom]的安全性
 */
class ThreadLocalRandomSource : RandomBase() {

    val localRandom = LocalRandomHolder(0)

    override fun getRandom(): Random {
        return localRandom.get()
    }

}

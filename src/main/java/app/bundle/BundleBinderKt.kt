/*
 * Adds a Bundle.putBinder extension; the call inside resolves to Bundle's own member method.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

fun Bundle.putBinder(key: String, value: IBinder?) {
    putBinder(key, value)
}

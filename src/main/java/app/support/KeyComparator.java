/*
 * Orders keys of one of two types, chosen by kind. Kind 0 compares byte arrays, and every other
 * kind compares Uuid values through Uuid.a.
 */
package app.support;

import java.util.Comparator;

import kotlin.uuid.Uuid;

public final class KeyComparator implements Comparator {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                byte[] firstKey = (byte[])first;
                byte[] secondKey = (byte[])second;
                // Length decides first, so {1,2} sorts before {1,2,3} whatever the contents. Equal
                // lengths are ordered by the first differing byte, compared as a signed value, so
                // {-1} sorts before {1}. Arrays with equal content return 0.
                if (firstKey.length != secondKey.length) {
                    return firstKey.length - secondKey.length;
                }
                int i = 0;
                while (i < firstKey.length) {
                    int firstByte = firstKey[i];
                    int secondByte = secondKey[i];
                    if (firstByte != secondByte) {
                        return firstByte - secondByte;
                    }
                    ++i;
                }
                return 0;
            }
        }
        return Uuid.a((Uuid)first, (Uuid)second);
    }
}

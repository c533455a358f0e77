/*
 * Wraps a Type with its raw class and a hash. Both are computed once in the constructor from the
 * stored type rather than from the argument.
 */
package app.json.typetoken;

import com.google.gson.internal.a_2;

import java.lang.reflect.Type;

public final class TypeToken {
    public final int hash;
    public final Type type;
    public final Class rawType;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeToken) {
            Type otherType = ((TypeToken) obj).type;
            return a_2.e(this.type, otherType);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return a_2.j(this.type);
    }

    public TypeToken(Type type) {
        // getClass on the argument throws NullPointerException for a null type before any field is
        // set.
        type.getClass();
        this.type = a_2.b(type);
        this.rawType = a_2.g(this.type);
        this.hash = this.type.hashCode();
    }
}

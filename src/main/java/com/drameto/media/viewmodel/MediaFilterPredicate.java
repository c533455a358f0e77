/*
 * Adapts a ValueCallback to java.util.function.Predicate. The index self decides whether the
 * callback is cast to an ActionDispatcher (0) or an EntityIdMatcher (any other value), and test
 * returns the callback's Boolean result.
 */
package com.drameto.media.viewmodel;

import app.action.ActionDispatcher;

import com.drameto.small.viewmodel.EntityIdMatcher;
import com.drameto.small.viewmodel.IndexViewModel$mRecentlyBroadcast$1;

import function.ValueCallback;

import java.util.function.Predicate;

public final class MediaFilterPredicate implements Predicate {

    public final int self;
    public final ValueCallback delegate;

    public MediaFilterPredicate(ValueCallback function1, int index) {
        this.self = index;
        this.delegate = function1;
    }

    @Override
    public final boolean test(Object obj) {
        ValueCallback function1 = this.delegate;
        switch (this.self) {
            case 0:
                // The result is unboxed, so a callback that returns null makes test throw
                // NullPointerException.
                return (Boolean) ((ActionDispatcher) function1).invoke(obj);
            default:
                int broadcastValue = IndexViewModel$mRecentlyBroadcast$1.b;
                return (Boolean) ((EntityIdMatcher) function1).invoke(obj);
        }
    }
}

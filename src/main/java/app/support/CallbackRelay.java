/*
 * Delivers a font lookup result to whoever is waiting for it, with the path chosen by kind. Kind 0
 * passes the result to one media config holder and substitutes a FontResult built with -3 when the
 * result is null. Any other kind uses the target string as a key into the shared registry of
 * pending replies. It takes that key's reply list under the registry lock, removes it, and then
 * notifies each reply in order.
 */
package app.support;

import java.util.ArrayList;

import app.consumer.ResultConsumer;
import app.media.MediaConfigHolder;

public final class CallbackRelay implements ResultConsumer {
    public final Object target;
    public final int kind;

    public CallbackRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0: {
                FontResult fontResult = (FontResult)result;
                if (fontResult == null) {
                    fontResult = new FontResult(-3);
                }
                ((MediaConfigHolder)this.target).deliver(fontResult);
                return;
            }
            default: {
                FontResult fontResult = (FontResult)result;
                Object lock = FontRequestRegistry.lock;
                ArrayList replies;
                synchronized (lock) {
                    // The list is looked up and removed while the lock is held, so a second result
                    // for the same key finds nothing and returns early. Each waiting reply is
                    // therefore notified once.
                    replies = (ArrayList)FontRequestRegistry.pendingReplies.getOrDefault((String)this.target, null);
                    if (replies == null) {
                        return;
                    }
                    FontRequestRegistry.pendingReplies.remove((String)this.target);
                }
                // The replies are called after the lock is released, so a reply that registers a
                // new request for the same key cannot deadlock on the registry lock.
                int i = 0;
                while (i < replies.size()) {
                    ((ResultConsumer)replies.get(i)).accept(fontResult);
                    ++i;
                }
                return;
            }
        }
    }
}

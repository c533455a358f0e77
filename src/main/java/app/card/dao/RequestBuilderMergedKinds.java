// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into RequestBuilder (Paging's load states, OkHttp's Request.Builder, Glide's active resources).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds.

import androidx.paging.d1_2;
import androidx.paging.j0_2;
import androidx.paging.x_2;

import collection.IndexedMap;
import collection.LongKeyArray;

import function.TwoArgFunction;

import headers.HeaderList;

import java.io.EOFException;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.o_2;
import okhttp3.t_2;

import resources.CachedResource;
import resources.ResourceData;
import resources.ResourceKey;
import resources.ResourceReference;

import support.WorkerThreadFactory;

import tasks.IndexedRunnable;

import text.PathUtils;

import views.ViewFinder;

    /**
     * Kind 1 puts two x_2 instances in target and method and a ReentrantLock in lock;
     * updateAndInvoke reads all three and works only for this layout.
     */
    public RequestBuilder(j0_2 pagingSource) {
        kind = 1;
        target = new x_2();
        method = new x_2();
        lock = new ReentrantLock();

    public RequestBuilder(int kind) {
        this.kind = kind;
        // Any kind not listed falls through default into the case 2 layout, so an unknown kind
        // still gets every field set.
        switch (kind) {
            default:
            case 2:
                target = new IndexedMap();
                method = new SparseArray();
                store = new LongKeyArray();
                lock = new IndexedMap();
                break;
            case 3:
                // Kind 3 uses a single-thread executor as target, then at once runs an
                // IndexedRunnable on it with this and 15. Store is the ReferenceQueue that
                // register gives each new ResourceReference.
                final Executor executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(1));
                method = new HashMap();
                store = new ReferenceQueue();
                target = executor;
                executor.execute(new IndexedRunnable(this, 15));
                break;
            case 4:
                // Kind 4 starts with an empty map in lock and the method set to GET until
                // setMethod replaces it.
                lock = Collections.emptyMap();
                method = "GET";
                store = new HeaderList(3);
                break;

        //  将ws和wss协议转换成http和https。
        String lowerCaseUrl = parseUrl.regionMatches(true, 0, "ws:", 0, 3) ? "http:" + parseUrl.substring("ws:".length())
                : parseUrl.regionMatches(true, 0, "wss:", 0, 4) ? "https:" + parseUrl.substring("wss:".length())
                : parseUrl;

        // The URL, with any ws or wss scheme rewritten, is parsed by the n_2 builder, and the
        // result goes in target; build checks that field.
        final okhttp3.n_2 builder1 = new okhttp3.n_2();
        builder1.b(null, lowerCaseUrl);
        target = builder1.a();
    }

    // 设置请求方法
    public void setMethod(String methodName, com.bumptech.glide.e_2 requestBody) {
        if (methodName == null) {
            throw new NullPointerException("method == null");
        }
        if (methodName.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        // A body is rejected for any method that ViewFinder.allowsBody does not accept.
        if (requestBody != null && !ViewFinder.allowsBody(methodName)) {
            throw new IllegalArgumentException(PathUtils.concat("method ", methodName, " must not have a request body."));
        }
        // These five methods need a body: setMethod("POST", null) throws here.
        if (requestBody == null && (methodName.equals("POST") || methodName.equals("PUT") || methodName.equals("PATCH") || methodName.equals("PROPPATCH") || methodName.equals("REPORT"))) {
            throw new IllegalArgumentException(PathUtils.concat("method ", methodName, " must have a request body."));
        }
        // The name is stored only after every check passes, so a rejected call keeps the earlier
        // method.
        this.method = methodName;
    }

    public void updateAndInvoke(d1_2 loadType, TwoArgFunction onInvalid) {

        // The cast holds only for kind 1; with any other kind, lock is not a ReentrantLock and
        // this line throws ClassCastException.
        ReentrantLock loadStatesLock = (ReentrantLock) lock;

            loadStatesLock.lock();
            // A null loadType leaves the earlier store unchanged.
            if (loadType != null) {
                store = loadType;
            }

            // The callback runs while the lock is held, so no other updateAndInvoke call can run
            // during it.
            onInvalid.invoke((x_2) target, (x_2) method);

            loadStatesLock.unlock();
        }
    }

    public t_2 build() {
        //  如果没有设置url，则抛出异常。
        if ((o_2) this.target == null) throw new IllegalStateException("url == null");

        return new t_2(this);
    }

    // Synchronized on this, as is cleanupReference's map step. Registering a key again clears the
    // old reference and its resource, so a later cleanup of the old reference stops early.
    public synchronized void register(ResourceKey key, CachedResource resource) {
        ResourceReference toPut = new ResourceReference(key, resource, (ReferenceQueue) this.store);
        ResourceReference old = (ResourceReference) ((HashMap) method).put(key, toPut);
        if (old != null) {
            old.resource = null;
            old.clear();
        }
    }

    public void cleanupReference(ResourceReference ref) {
        ResourceData resource;
        synchronized (this) {
            ((HashMap) method).remove(ref.key);
            if (!ref.reusable) {
                return;
            }
            // The resource is read inside the synchronized block, so a register call that clears
            // it cannot interleave with this read.
            resource = ref.resource;
            if (resource == null) {
                return;
            }
        }

        // The resource is wrapped again and passed to lock's d outside the synchronized block.
        CachedResource newResource = new CachedResource(resource, true, false, ref.key, (com.bumptech.glide.load.engine.c_2) lock);
        ((com.bumptech.glide.load.engine.c_2) lock).d(ref.key, newResource);
    }
}

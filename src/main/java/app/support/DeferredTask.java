/*
 * Runs one deferred action, chosen by kind, and reads its inputs from target and argument. The
 * actions include delivering a retrieved font, relaying a result through a CallbackRelay, and
 * starting a camera preview into a renderer's SurfaceTexture. Others swap the renderer's filter,
 * upload a bitmap as the renderer's texture, continue a swipe-dismiss settle, report a failure, or
 * set a window's soft-input mode. Further kinds drain a limited task queue in batches, run work
 * under an optional StrictMode policy, or record or unregister lifecycle callbacks. Any kind
 * without a case falls through to a reflective activity stop. The GL kinds need a current GL
 * context on the thread that runs them.
 */
package app.support;

import app.render.ImageRenderer;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;

import androidx.core.view.I_2;
import androidx.core.view.b0_2;

import com.blankj.utilcode.util.r_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.x_2;

import app.dispatch.LimitedTaskQueue;
import app.drag.DragHelper;
import app.executor.WorkerThreadFactory;
import app.filter.ImageFilter;
import app.fonts.FontCallback;
import app.recreate.LifecycleCheckCallbacks;
import app.recreate.Recreator;
import app.scheduler.TaskDispatcher;

public final class DeferredTask implements Runnable {
    /**
     * Not final because kind 10 overwrites it with each next task taken from the queue. The same
     * instance then keeps running or is dispatched again.
     */
    public Object target;
    public final Object argument;
    public final int kind;

    public DeferredTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object object = this.argument;
        switch (this.kind) {
            case 0: {
                // The callback comes from the target's c field. When it is null there is no one to
                // notify, and the typeface in argument is dropped.
                FontCallback callback = (FontCallback)((com.bumptech.glide.manager.k_2)this.target).c;
                if (callback == null) return;
                callback.onFontRetrieved((Typeface)object);
                return;
            }
            case 1: {
                ((CallbackRelay)this.target).accept(object);
                return;
            }
            case 2: {
                // Generates one new texture name and wraps it in a SurfaceTexture stored on the
                // renderer. The camera's preview is then sent there, with the renderer receiving
                // each preview frame. If setPreviewTexture throws IOException, the trace is
                // printed and the preview is not started.
                Camera camera = (Camera)this.target;
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                SurfaceTexture surfaceTexture = new SurfaceTexture(textures[0]);
                ImageRenderer renderer = (ImageRenderer)this.argument;
                renderer.surfaceTexture = surfaceTexture;
                try {
                    camera.setPreviewTexture(renderer.surfaceTexture);
                    camera.setPreviewCallback(renderer);
                    camera.startPreview();
                    return;
                }
                catch (IOException exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 3: {
                ImageRenderer renderer = (ImageRenderer)this.argument;
                // The new filter is stored before the old one is destroyed. The new filter is then
                // initialised, its program is made current and it is given the renderer's output
                // size, so the next frame draws with it.
                ImageFilter previous = renderer.filter;
                renderer.filter = (ImageFilter)this.target;
                if (previous != null) {
                    previous.destroy();
                }
                renderer.filter.ensureInit();
                GLES20.glUseProgram(renderer.filter.programId);
                renderer.filter.onOutputSizeChanged(renderer.outputWidth, renderer.outputHeight);
                return;
            }
            case 4: {
                Bitmap bitmap = (Bitmap)this.target;
                Bitmap padded = null;
                // an odd width gets one extra transparent column
                if (bitmap.getWidth() % 2 == 1) {
                    // For example, a 301x200 bitmap is copied into a 302x200 ARGB_8888 bitmap
                    // drawn at the origin, which leaves the last column transparent. Even widths
                    // are uploaded unchanged.
                    padded = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    padded.setDensity(bitmap.getDensity());
                    Canvas canvas = new Canvas(padded);
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                }
                ImageRenderer renderer = (ImageRenderer)this.argument;
                Bitmap source = padded != null ? padded : bitmap;
                int textureId = renderer.textureId;
                int[] textures = new int[1];
                // A textureId of -1 means no texture exists yet. In that case one is generated,
                // four parameters are set and storage is allocated from the bitmap. Otherwise the
                // existing texture is bound and its pixels are overwritten in place with
                // texSubImage2D, which does not reallocate it.
                if (textureId == -1) {
                    GLES20.glGenTextures(1, textures, 0);
                    GLES20.glBindTexture(3553, textures[0]);
                    GLES20.glTexParameterf(3553, 10240, 9729.0f);
                    GLES20.glTexParameterf(3553, 10241, 9729.0f);
                    GLES20.glTexParameterf(3553, 10242, 33071.0f);
                    GLES20.glTexParameterf(3553, 10243, 33071.0f);
                    GLUtils.texImage2D(3553, 0, source, 0);
                } else {
                    GLES20.glBindTexture(3553, textureId);
                    GLUtils.texSubImage2D(3553, 0, 0, 0, source);
                    textures[0] = textureId;
                }
                renderer.textureId = textures[0];
                // The padded copy is only needed for the upload, so it is recycled once GL has the
                // pixels.
                if (padded != null) {
                    padded.recycle();
                }
                // The recorded size comes from the original bitmap, not the padded one, so scaling
                // uses the true width: 301, not 302.
                renderer.imageWidth = bitmap.getWidth();
                renderer.imageHeight = bitmap.getHeight();
                renderer.adjustImageScaling();
                return;
            }
            case 5: {
                throw null;
            }
            case 6: {
                DragHelper dragHelper = ((SwipeDismissBehavior)this.argument).b;
                // Ends when there is no drag helper or it has stopped settling. Otherwise it
                // passes the view and this same task to I_2.m, so the settle continues while
                // continueSettling returns true.
                if (dragHelper == null) return;
                if (!dragHelper.continueSettling()) return;
                WeakHashMap viewMap = b0_2.a;
                I_2.m((View)this.target, this);
                return;
            }
            case 7: {
                Throwable throwable = (Throwable)this.target;
                r_2 task = (r_2)object;
                // The failure is reported before onDone, so the task sees the error before being
                // told it finished.
                task.onFail(throwable);
                task.onDone();
                return;
            }
            case 8: {
                try {
                    Window window = ((Activity)this.target).getWindow();
                    // The window can be null, and any exception from setting the mode is ignored,
                    // so the mode change is best effort.
                    if (window == null) return;
                    window.setSoftInputMode(((Integer)object).intValue());
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
            case 9: {
                ((kotlinx.coroutines.f_2)this.target).B((kotlinx.coroutines.android.c_2)object);
                return;
            }
            case 10: {
                // runs at most 16 queued tasks in a row, then hands itself back to the dispatcher
                int count = 0;
                LimitedTaskQueue queue;
                do {
                    try {
                        ((Runnable)this.target).run();
                    }
                    catch (Throwable throwable) {
                        // A throwing task is handed to x_2.k with the empty coroutine context, and
                        // the loop goes on to the next queued task instead of stopping.
                        x_2.k(throwable, kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
                    }
                    queue = (LimitedTaskQueue)this.argument;
                    Runnable runnable = queue.nextTask();
                    // An empty queue ends the run without dispatching again. For example, 40
                    // queued tasks run as batches of 16, 16 and 8, with two hand-backs to the
                    // dispatcher.
                    if (runnable == null) return;
                    this.target = runnable;
                } while (++count < 16);
                TaskDispatcher dispatcher = queue.dispatcher;
                dispatcher.dispatch(queue, this);
                return;
            }
            case 11: {
                WorkerThreadFactory factory = (WorkerThreadFactory)object;
                // When the factory asks for it, the running thread gets a policy that detects
                // network access with penaltyDeath. A network call from the task then ends the
                // process.
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable)this.target).run();
                    return;
                }
                catch (Throwable throwable) {
                    // A Throwable from the task is caught and not rethrown, so the thread does not
                    // end with an uncaught exception.
                    factory.uncaughtStrategy.getClass();
                    return;
                }
            }
            case 12: {
                ((LifecycleCheckCallbacks)this.target).recreatingToken = object;
                return;
            }
            case 13: {
                ((Application)this.target).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks)this.argument);
                return;
            }
        }
        // stops the activity through the reflected method, preferring the variant that takes a reason
        try {
            // The method that takes a reason string is used when it was found. Otherwise the
            // two-argument stop method is called with the same activity token and false.
            Method method = Recreator.stopWithReasonMethod;
            if (method != null) {
                method.invoke(this.target, new Object[]{this.argument, false, "AppCompat recreation"});
                return;
            }
            Recreator.stopMethod.invoke(this.target, new Object[]{this.argument, false});
            return;
        }
        catch (RuntimeException runtimeException) {
            // Only an exception of exactly RuntimeException whose message starts with "Unable to
            // stop" is rethrown. Subclasses, a null message, other messages and any other
            // Throwable are swallowed.
            if (runtimeException.getClass() != RuntimeException.class) return;
            String message = runtimeException.getMessage();
            if (message == null) return;
            if (!message.startsWith("Unable to stop")) return;
            throw runtimeException;
        }
        catch (Throwable throwable) {
            return;
        }
    }

    public DeferredTask(Object argument, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Always builds a kind 6 task with the behavior as argument and the view as target.
     */
    public DeferredTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.kind = 6;
        this.argument = swipeDismissBehavior;
        this.target = view;
    }
}

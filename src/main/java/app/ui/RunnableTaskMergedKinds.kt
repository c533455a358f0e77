// Not part of the build (tools/exclude.txt, permanent): library code that the decompiler merged into RunnableTask
// (androidx.activity's executor internals, EmojiCompat's font loader, ProcessLifecycleOwner's pause/stop,
// a RecyclerView item listener, Material's text-field end icons and side sheet).
// These are the lines of the first commit that the class no longer holds, as they stood, in their order;
// nothing in the app constructs these kinds.

import androidx.lifecycle.Lifecycle
import com.google.android.material.sidesheet.SideSheetBehavior
      /**
       * The pending runnable runs at most once per set: the field is cleared only after run
       * returns, so a later dispatch finds null and does nothing.
       */
      2 -> {
        val executor = target as androidx.activity.j_2
        val pending = executor.c
        if (pending != null) {
          pending.run()
          executor.c = null
        }
      }
      3 -> { androidx.activity.k_2.a(target as androidx.activity.k_2) }
      4 -> {
        val loader = target as androidx.emoji2.text.r_2
        // The lock on loader.e is held only for this null check; if loader.i is null, nothing is
        // fetched, and the fetch below runs outside the lock.
        synchronized(loader.e) {
          if (loader.i == null) {
            return
          }
        }
        try {
          val fontInfo = loader.c()
          val resultCode = fontInfo.e
          if (resultCode == 2) {
            synchronized(loader.e) {}
          }
          // Any non-zero result, 2 included, throws here and ends in the catch at the bottom,
          // which passes the error to A instead of B.
          if (resultCode != 0) {
            throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
          }
          val metadataRepo: u2.d_2
          // Each label is closed by the same number of b calls it opened. On success: a at 366 and
          // 373, b at 379 and 384. If 370 throws: one a, then b at 381. If 374 throws: two a, then
          // b at 376 and 381.
          try {
            C.l_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val typeface = y.g_2.a.i(loader.b, arrayOf(fontInfo), 0)
            val buffer = com.bumptech.glide.e_2.R(loader.b, fontInfo.a)
            if (buffer == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }
            try {
              C.l_2.a("EmojiCompat.MetadataRepo.create")
              metadataRepo = u2.d_2(typeface, a.b_2.s(buffer))
            } catch (inner: Throwable) {
              C.l_2.b()
              throw inner
            }
            C.l_2.b()
          } catch (outer: Throwable) {
            C.l_2.b()
            throw outer
          }
          C.l_2.b()
          // B or A is called under the same lock as the earlier check, and loader.b() runs after
          // it on both paths.
          synchronized(loader.e) {
            val callback = loader.i
            if (callback != null) {
              callback.B(metadataRepo)
            }
          }
          loader.b()
        } catch (error: Throwable) {
          synchronized(loader.e) {
            val callback = loader.i
            if (callback != null) {
              callback.A(error)
            }
          }
          loader.b()
        }
      }
      5 -> {
        val owner = target as androidx.lifecycle.Q_2
        val registry = owner.g
        // ON_STOP is sent only when d is set, so stop never comes without the pause condition
        // having been met first.
        if (owner.c == 0) {
          owner.d = true
          registry.e(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.b == 0 && owner.d) {
          registry.e(Lifecycle.Event.ON_STOP)
          owner.e = true
        }
      }
      7 -> {
        val holder = target as u2.g_2
        val listener = holder.c as n1.c_2?
        if (listener != null) {
          listener.b(holder.d as n1.b_2, holder.e as View, true)
        }
      }
      8 -> { (target as com.google.android.material.textfield.c_2).t(true) }
      /**
       * isPopupShowing is read once, so t and m get the same value.
       */
      9 -> {
        val delegate = target as com.google.android.material.textfield.h_2
        val popupShowing = delegate.h.isPopupShowing
        delegate.t(popupShowing)
        delegate.m = popupShowing
      }
      /**
       * c is cleared before either branch runs; when g() is true, a is called again with the same
       * b.
       */
      13 -> {
        val tracker = target as a1.c_2
        tracker.c = false
        val behavior = tracker.e as SideSheetBehavior<*>
        val dragHelper = behavior.j
        if (dragHelper != null && dragHelper.g()) {
          tracker.a(tracker.b)
        } else if (behavior.i == 2) {
          behavior.x(tracker.b)
        }
      }

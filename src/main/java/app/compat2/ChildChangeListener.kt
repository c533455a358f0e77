/*
 * Watches children being added to or removed from a view group, in one of two modes picked by the
 * constructor. In mode 0, IndexWindowHelper installs it on an activity's decor view, where it
 * waits for a SplashScreenView child and then unregisters itself. In mode 1, attached to a
 * ChipGroup, it registers each added Chip with the group under its id and hooks its checked-change
 * callback. It undoes both on removal and passes every event on to an optional outer listener.
 */
package app.compat2

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.core.view.ViewCompat
import com.bumptech.glide.manager.k_2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.drameto.small.view.IndexActivity

class ChildChangeListener : ViewGroup.OnHierarchyChangeListener {
    /**
     * Fixed at construction, 0 by the window-helper constructor and 1 by the chip-group one; both
     * callbacks branch on it.
     */
    val mode: Int

    // mode 0: the owning window helper; mode 1: the listener that chip group events are passed on to
    var listener: Any? = null
    /**
     * Holds the IndexActivity in mode 0 and the ChipGroup in mode 1; each branch casts it back to
     * the type its constructor stored.
     */
    val target: KeyEvent.Callback

    constructor(helper: IndexWindowHelper, activity: IndexActivity) {
        mode = 0
        listener = helper
        target = activity
    }

    constructor(group: ChipGroup) {
        mode = 1
        target = group
    }

    override fun onChildViewAdded(parent: View, child: View) {
        when (mode) {
            0 -> {
                // Only a SplashScreenView child is acted on here; once it arrives the listener
                // clears itself from the decor view, so later children of that window are not
                // seen.
                if (child is SplashScreenView) {
                    val insets: WindowInsets = WindowInsets.Builder().build()
                    val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
                    // the outcome of this check is not used
                    if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                        rect.isEmpty
                    }
                    ((target as IndexActivity).window.decorView as ViewGroup)
                        .setOnHierarchyChangeListener(null)
                }
            }

            else -> {
                target as ChipGroup
                if (parent === target && child is Chip) {
                    // The chip is registered here and removed later by its id, so a chip without
                    // one gets a generated id before that id is used.
                    if (child.id == View.NO_ID) {
                        child.id = ViewCompat.generateViewId()
                    }
                    val chip: Chip = child
                    val checkableGroup = target.i
                    checkableGroup.a.put(chip.id, chip)
                    // An already-checked chip is passed to the group at once, since the hook
                    // installed below only reports later changes.
                    if (chip.isChecked) {
                        checkableGroup.a(chip)
                    }
                    chip.setInternalOnCheckedChangeListener(k_2(checkableGroup, 2))
                }

                (listener as ViewGroup.OnHierarchyChangeListener?)?.onChildViewAdded(parent, child)
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        when (mode) {
            0 -> {
            }

            else -> {
                target as ChipGroup
                if (parent === target && child is Chip) {
                    val chip: Chip = child
                    val checkableGroup = target.i
                    // Clears the hook installed in onChildViewAdded and drops the chip's id from
                    // the group's entries, so a removed chip no longer reports to the group.
                    chip.setInternalOnCheckedChangeListener(null)
                    checkableGroup.a.remove(chip.id)
                    checkableGroup.b.remove(chip.id)
                }

                (listener as ViewGroup.OnHierarchyChangeListener?)?.onChildViewRemoved(parent, child)
            }
        }
    }

    private fun onChildChanged(parent: View, child: View) {
    }
}

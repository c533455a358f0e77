/*
 * Sets up an IndexActivity's window on top of MediaConfigHolder. setUpWindow applies the activity
 * theme and installs a mode-0 ChildChangeListener on the decor view. attach stores the insets
 * delegate and puts a fresh pre-draw listener on the content view.
 */
package app.compat2

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.window.MediaConfigHolder
import com.drameto.small.view.IndexActivity

class IndexWindowHelper(activity: IndexActivity) : MediaConfigHolder(activity) {
    var preDrawListener: PreDrawListener? = null
    val hierarchyListener: ChildChangeListener

    init {
        hierarchyListener = ChildChangeListener(this, activity)
    }

    override fun attach(delegate: WindowInsetsDelegate) {
        insetsDelegate = delegate

        val content: View = (activity as IndexActivity).findViewById(android.R.id.content)
        val observer: ViewTreeObserver = content.viewTreeObserver
        // Replacing the old listener keeps repeated attach calls from stacking listeners; removing
        // from an observer that is no longer alive throws IllegalStateException, so that case is
        // skipped.
        preDrawListener?.let {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(it)
            }
        }
        val newListener = PreDrawListener(this, content, 1)
        preDrawListener = newListener
        observer.addOnPreDrawListener(newListener)
    }

    override fun setUpWindow() {
        val activity = this.activity as IndexActivity
        val theme: Resources.Theme = activity.theme
        applyTheme(theme, TypedValue())
        val content: ViewGroup = activity.window.decorView as ViewGroup
        content.setOnHierarchyChangeListener(hierarchyListener)
    }
}

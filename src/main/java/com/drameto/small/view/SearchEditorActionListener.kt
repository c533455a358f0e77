/*
 * Opens the search screen from the keyboard action of the home search box, passing the trimmed
 * text as search_key, like the search button.
 */
package com.drameto.small.view

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.drameto.small.view.tools.SearchResultActivity
import com.drameto.tools.isNotEmpty

class SearchEditorActionListener : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val searchKey = view?.text.toString().trim()
        if (isNotEmpty(searchKey)) {
            // Only the unspecified and search actions count. With a key event, only ACTION_DOWN
            // starts the search and other key actions are consumed, so one press opens the screen
            // once.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return true
                val intent = Intent(activity, SearchResultActivity::class.java)
                intent.putExtra("search_key", searchKey)
                activity.startActivity(intent)
            } else {
                return false
            }
        } else {
            return false
        }
        return true
    }

    val activity: IndexActivity
    constructor(activity: IndexActivity) {
        this.activity = activity
    }
}

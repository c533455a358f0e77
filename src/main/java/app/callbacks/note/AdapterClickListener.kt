/*
 * Handles clicks on child views of list items for two screens, chosen by kind. For kind 0 the host
 * is the card screen, and the listener copies the clicked card's title and number to the
 * clipboard. For any other kind the host is the license screen, and it opens the entry's URL with
 * an ACTION_VIEW intent.
 */
package app.callbacks.note

import recycler.OnItemChildClickListener
import recycler.ItemAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.card.dao.Card
import app.entity.file.LicenseData
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.view.my.about.LicenseActivity
import com.drameto.small.view.tools.note.CardActivity
import com.drameto.small.viewmodel.CardViewModel
import com.drameto.tools.ClipboardTools
import com.drameto.tools.isEmpty

class AdapterClickListener(private val activity: SmallBaseActivity<*, *>, private val kind: Int) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: ItemAdapter, view: View, position: Int) {
        when (kind) {
            // getOrNull plus the nullable cast turn an out-of-range position into a no-op; the
            // copied text is title, newline, number.
            0 -> (adapter.items.getOrNull(position) as Card?)?.let {
                val builder = StringBuilder()
                builder.append(it.title).append("\n").append(it.number)
                // The confirmation message appears only when copyText reports success.
                if (ClipboardTools.copyText(builder)) {
                    (activity as CardActivity).viewModel.showMessage(R.string.copy_to_clipboard)
                }
            }

            else -> {
                // A missing item leaves the URL null.
                val url = (adapter.items.getOrNull(position) as LicenseData?)?.url
                // The activity is cast before the URL check, so any non-zero kind must be built
                // with a LicenseActivity.
                val context: Context = activity as LicenseActivity
                if (!isEmpty(url)) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }
}

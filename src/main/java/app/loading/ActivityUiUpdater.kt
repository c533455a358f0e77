/*
 * Shows one observed value on one part of the activity's screen, with the constructor's target
 * number choosing the part: 0 page state, 1 toast, 2 loading dialog, 3 and 4 the first two title
 * buttons, any other number the third. As an (Any?) -> Unit, one instance per target can serve as
 * a plain callback, and each branch casts the value to the type it expects, so a value of the
 * wrong type throws.
 */
package app.loading

import android.view.View
import android.widget.Toast
import com.drameto.dialog.dialog.LoadingDialog
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.entity.LoadingDialogState
import com.drameto.small.entity.PageState

class ActivityUiUpdater(private val activity : SmallBaseActivity<*, *>, private val target : Int) : (Any?) -> Unit {
    override fun invoke(value : Any?) : Unit {
        when (target) {
            0 -> {
                val state = value as PageState?
                when (state) {
                    PageState.Loading -> {
                        activity.getEmptyView()?.visibility = View.GONE
                        activity.getLoadingView()?.visibility = View.VISIBLE
                    }

                    PageState.NORMAL -> {
                        activity.getEmptyView()?.visibility = View.GONE
                        activity.getLoadingView()?.visibility = View.GONE
                    }

                    else -> {
                        // Any other state, including null, shows the empty view and hides the
                        // loading view.
                        activity.getEmptyView()?.visibility = View.VISIBLE
                        activity.getLoadingView()?.visibility = View.GONE
                    }
                }
            }

            1 -> {
                val msg = value as String?
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }

            2 -> {
                val state = value as LoadingDialogState?
                val dialogTag = "activity_loading_dialog"
                // Only SHOW_DIALOG and DISMISS_DIALOG act; NORMAL or null leaves the dialog as it
                // is. Showing and dismissing use the same tag, so they find the same fragment.
                if (state == LoadingDialogState.SHOW_DIALOG) {
                    // Show Dialog
                    LoadingDialog.Builder()
                        .setMsg(activity.getString(R.string.loading))
                        .show(
                            activity.supportFragmentManager,
                            dialogTag
                        )
                } else if (state == LoadingDialogState.DISMISS_DIALOG) {
                    // Hide Dialog
                    val dialogFragment = activity.supportFragmentManager.findFragmentByTag(dialogTag)
                    // The is check skips dismissal when no fragment holds the tag or a fragment of
                    // another type holds it.
                    if (dialogFragment is LoadingDialog) {
                        dialogFragment.dismiss()
                    }
                }
            }

            3 -> {
                // The value must be a non-null Boolean; true shows the button, and false hides it
                // and frees its layout space.
                activity.mBaseViewBinding.btnTitleAction1.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }

            4 -> {
                activity.mBaseViewBinding.btnTitleAction2.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }

            else -> {
                // Every target outside 0 to 4, such as 5 or -1, lands here.
                activity.mBaseViewBinding.btnTitleAction3.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}

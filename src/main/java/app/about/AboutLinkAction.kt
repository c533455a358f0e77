/*
 * A click callback for the about screen: mode 0 opens the license screen, and any other mode value
 * opens the agreement screen, each started from that activity.
 */
package app.about

import android.content.Intent
import com.drameto.small.view.my.about.AboutActivity
import com.drameto.small.view.my.about.AgreementActivity
import com.drameto.small.view.my.about.LicenseActivity

class AboutLinkAction(
    private val activity: AboutActivity, private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> activity.startActivity(Intent(activity, LicenseActivity::class.java))
            else -> activity.startActivity(Intent(activity, AgreementActivity::class.java))
        }
    }
}

/*
 * Clickable text span that, when tapped, starts AgreementActivity from the dialog it was given,
 * using that dialog's context for the intent.
 */
package com.drameto.small.utils

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.drameto.small.view.my.about.AgreementActivity

class AgreementSpan(private val dialog: AgreementDialog): ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.startActivity(Intent(dialog.context, AgreementActivity::class.java))
    }
}

/*
 * Shows an about screen with the app name and version, a fixed registration line, and two rows
 * that open license and agreement screens. createViewBinding inflates activity_about, checks four
 * child views in order and builds an ActivityAboutBinding, throwing on the first one that is
 * absent. initData fills the two text views, and initListener wires the two rows to their
 * activities.
 */
package com.drameto.small.ui.me.about

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.ui.me.about.agreement.AgreementActivity
import com.drameto.small.ui.me.about.license.LicenseActivity
import com.drameto.tools.AppTools
import com.drameto.tools.BaseTools
import com.drameto.tools.StringTools
import viewbinding.ViewBinding
import databinding.ActivityAboutBinding

class AboutActivity : BaseEaseActivity<ActivityAboutBinding>() {

    companion object{
        const val REQUEST_CODE = 0x00
    }

    override fun createViewBinding(): ViewBinding {
        // The layout is inflated with no parent, so there is no container to supply layout
        // parameters for the root.
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // Looks up each required child view; the first missing one is reported by its ID
        var missingId = R.id.btn_agreement
        val btnAgreement = e_2.n(missingId, view) as LinearLayoutCompat?
        if (btnAgreement != null) {
            missingId = R.id.btn_license
            val btnLicense = e_2.n(missingId, view) as LinearLayoutCompat?
            if (btnLicense != null) {
                missingId = R.id.tv_app_name
                val tvAppName = e_2.n(missingId, view) as SmallTextView?
                if (tvAppName != null) {
                    missingId = R.id.tv_icp
                    val tvIcp = e_2.n(missingId, view) as SmallTextView?
                    if (tvIcp != null) {
                        // The root must be a LinearLayoutCompat, or this cast throws.
                        return ActivityAboutBinding(
                            view as LinearLayoutCompat,
                            btnAgreement,
                            btnLicense,
                            tvAppName,
                            tvIcp
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Joins the app name and version with "-V"; for example, "Small" and version "1.2" give
        // "Small-V1.2".
        val appName = "${StringTools.getString(R.string.app_name)}-V${AppTools.getAppVersionName()}"
        viewBinding.tvAppName.text = appName
        // This text is set as a literal rather than read from string resources.
        val icp = "ICP备案号: 晋ICP备0000000000号"
        viewBinding.tvIcp.text = icp
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // Each row starts its screen through an explicit Intent, with this activity as context.
        BaseTools.setOnClickStableListener(viewBinding.btnLicense) {
            startActivity(Intent(this,LicenseActivity::class.java))
        }
        BaseTools.setOnClickStableListener(viewBinding.btnAgreement) {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
    }
}

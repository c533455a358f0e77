/*
 * Sets two labels once, when the view model is built: the online filing text, and the app name
 * followed by " -V " and the app version name.
 */
package com.drameto.small.viewmodel

import androidx.lifecycle.MutableLiveData
import app.loading.PageViewModel
import com.drameto.small.R
import com.drameto.tools.AppTools
import com.drameto.tools.string

class AboutViewModel : PageViewModel() {

    val filingLabel = MutableLiveData<String>()
    val versionLabel = MutableLiveData<String>()

    init {
        filingLabel.value = R.string.online_filing.string
        versionLabel.value = "${R.string.app_name.string} -V ${AppTools.getAppVersionName()}"
    }
}

/*
 * Shows a menu screen of eleven tool entries, each a CustomItemRootView, and passes each one to
 * ActivityLauncher.buildStart together with its own code from 3001 to 3011. createViewBinding
 * builds the binding from activity_find_edit_root, whose root must be a LinearLayoutCompat. It
 * throws a NullPointerException naming the first entry it cannot find. initData reads the eleven
 * entries back through viewBinding, so it depends on the binding that createViewBinding returned.
 */
package com.drameto.small.ui.find

import binding.FindEditRootBinding
import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseEaseActivity
import com.drameto.small.custom.CustomItemRootView
import com.drameto.small.utils.ActivityLauncher
import e0.a_2

/**
 * Extends BaseEaseActivity with only a binding type, so unlike the converter screens here it has
 * no view model class to supply.
 */
class FindEditRootActivity : BaseEaseActivity<FindEditRootBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        // The codes run from 3001 to 3011 with no gaps and no repeats. A new entry needs an unused
        // code, a view in the layout and a lookup in createViewBinding.
        viewBinding.run {
            ActivityLauncher.buildStart(3001, this@FindEditRootActivity, btnFindKey)
            ActivityLauncher.buildStart(3002, this@FindEditRootActivity, btnFindBMI)
            ActivityLauncher.buildStart(3003, this@FindEditRootActivity, btnFindZodiac)
            ActivityLauncher.buildStart(3004, this@FindEditRootActivity, btnFindDate)
            ActivityLauncher.buildStart(3005, this@FindEditRootActivity, btnConvertLetter)
            ActivityLauncher.buildStart(3006, this@FindEditRootActivity, btnConvertRmb)
            ActivityLauncher.buildStart(3007, this@FindEditRootActivity, btnConvertHex)
            ActivityLauncher.buildStart(3008, this@FindEditRootActivity, btnConvertOrder)
            ActivityLauncher.buildStart(3009, this@FindEditRootActivity, btnCreateRandom)
            ActivityLauncher.buildStart(3010, this@FindEditRootActivity, btnConvertColor)
            ActivityLauncher.buildStart(3011, this@FindEditRootActivity, btnTwentyFour)
        }
    }

    /**
     * Left empty because all button wiring is done in initData.
     */
    override fun initListener(savedInstanceState: Bundle?) {
    }

    // Inflates the layout and binds every required child view, failing on the first one missing.
    override fun createViewBinding(): a_2 {
        // The layout is inflated with a null parent and attachToRoot false, so the returned view
        // has no parent and is not attached here.
        val view = layoutInflater.inflate(R.layout.activity_find_edit_root, null, false)
        // id is reassigned before every lookup so that, when a lookup comes back null, id still
        // holds the id of the missing view. The lookups go in alphabetical order of id name, not
        // in screen order.
        var id = R.id.btn_convert_color
        val btnConvertColor = e_2.n(id, view) as CustomItemRootView?
        if (btnConvertColor != null) {
            id = R.id.btn_convert_hex
            val btnConvertHex = e_2.n(id, view) as CustomItemRootView?
            if (btnConvertHex != null) {
                id = R.id.btn_convert_letter
                val btnConvertLetter = e_2.n(id, view) as CustomItemRootView?
                if (btnConvertLetter != null) {
                    id = R.id.btn_convert_order
                    val btnConvertOrder = e_2.n(id, view) as CustomItemRootView?
                    if (btnConvertOrder != null) {
                        id = R.id.btn_convert_rmb
                        val btnConvertRmb = e_2.n(id, view) as CustomItemRootView?
                        if (btnConvertRmb != null) {
                            id = R.id.btn_create_random
                            val btnCreateRandom = e_2.n(id, view) as CustomItemRootView?
                            if (btnCreateRandom != null) {
                                id = R.id.btn_find_BMI
                                val btnFindBMI = e_2.n(id, view) as CustomItemRootView?
                                if (btnFindBMI != null) {
                                    id = R.id.btn_find_date
                                    val btnFindDate = e_2.n(id, view) as CustomItemRootView?
                                    if (btnFindDate != null) {
                                        id = R.id.btn_find_key
                                        val btnFindKey = e_2.n(id, view) as CustomItemRootView?
                                        if (btnFindKey != null) {
                                            id = R.id.btn_find_zodiac
                                            val btnFindZodiac = e_2.n(id, view) as CustomItemRootView?
                                            if (btnFindZodiac != null) {
                                                id = R.id.btn_twenty_four
                                                val btnTwentyFour = e_2.n(id, view) as CustomItemRootView?
                                                if (btnTwentyFour != null) {
                                                    // Reached only when all eleven views were found. The
                                                    // root cast to LinearLayoutCompat throws
                                                    // ClassCastException if the layout's root is another
                                                    // type. The arguments follow the same order as the
                                                    // lookups.
                                                    return FindEditRootBinding(
                                                        view as LinearLayoutCompat, btnConvertColor, btnConvertHex,
                                                        btnConvertLetter, btnConvertOrder, btnConvertRmb,
                                                        btnCreateRandom, btnFindBMI, btnFindDate, btnFindKey,
                                                        btnFindZodiac, btnTwentyFour
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if btn_find_date is absent, id
        // is R.id.btn_find_date here, the message names that resource, and the lookups after it
        // never ran.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object

}

/*
 * Hosts three tab fragments in fl_main and switches between them by showing one and hiding the
 * others, so each fragment keeps its state while hidden. initData first recovers fragments that
 * the FragmentManager restored by tag, then opens the tab saved under default_tab_index, and each
 * show method creates its fragment the first time it is needed. Tab buttons get a TabClickListener
 * with the tab index, and two back presses within two seconds exit the app. createViewBinding
 * builds MainBinding by hand and throws with the resource name of the first required view that is
 * missing.
 */
package com.drameto.small.ui.main

import views.MainBinding
import home.BackPressCallback
import home.MainViewModel
import home.TabClickListener
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import backnav.BackInvokedRegistrar
import binding.ViewBinding
import com.bumptech.glide.e_2
import com.drameto.small.R
import com.drameto.small.base.BaseActivity
import com.drameto.small.ui.main.collection.CollectionFragment
import com.drameto.small.ui.main.me.MeFragment
import com.drameto.small.ui.main.tool.ToolsFragment
import com.drameto.small.utils.AlbumListEntity
import com.drameto.small.utils.AppSettingsHolder
import com.drameto.tools.AppTools
import com.drameto.tools.FlowTools
import com.drameto.tools.SPTools
import compat.SdkVersions

class MainActivity : BaseActivity<MainBinding, MainViewModel>() {
    /**
     * Each stays null until its show method first adds the fragment or initData finds it by tag;
     * the show methods hide only the non-null ones.
     */
    var collectionFragment: CollectionFragment? = null
    var toolsFragment: ToolsFragment? = null
    var meFragment: MeFragment? = null

    /**
     * Milliseconds of the last back press that showed the hint; at 0, any first press counts as
     * more than 2000 ms later.
     */
    var lastBackPressTime = 0L

    override fun initData(savedInstanceState: Bundle?) {
        // After recreation the FragmentManager has already re-added the fragments, so finding them
        // by the tags used in add() stops a show method from adding a second copy.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag("fm_collection") as? CollectionFragment)?.let {
                collectionFragment = it
            }
            (supportFragmentManager.findFragmentByTag("fm_tools") as? ToolsFragment)?.let {
                toolsFragment = it
            }
            (supportFragmentManager.findFragmentByTag("fm_me") as? MeFragment)?.let {
                meFragment = it
            }
        }
        AppSettingsHolder.getInstance()
        // With no stored value the index is 1 (tools), and any value outside 0 to 2 also falls to
        // tools.
        val defaultTab = SPTools.getInstance("conf_app_setting").getInt("default_tab_index", 1)
        when (defaultTab) {
            TAB_COLLECTION -> showCollectionTab()
            1 -> showToolsTab()
            2 -> showMeTab()
            else -> showToolsTab()
        }
        FlowTools.getInstance(100)
            .addTask(AlbumListEntity(0))
            .addTask(AlbumListEntity(1))
            .onLaunch(this)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        // The indices match the branches in initData: 0 collection, 1 tools, 2 me.
        viewBinding.btnCollection.setOnClickListener(TabClickListener(this, TAB_COLLECTION))
        viewBinding.btnTools.setOnClickListener(TabClickListener(this, 1))
        viewBinding.btnMe.setOnClickListener(TabClickListener(this, 2))
    }

    override fun applySystemBars(edge: Boolean) {
        // The edge argument is not passed on; the base call always receives true.
        super.applySystemBars(true)
        // Predictive back handling is only available on newer platform versions
        if (SdkVersions.supportsBackInvokedDispatcher()) {
            BackInvokedRegistrar.register(
                onBackInvokedDispatcher,
                BackPressCallback(0, this)
            )
        }
    }

    fun showCollectionTab() {
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added with its tag in the same transaction that shows it, so initData
        // can find it again after recreation.
        if (collectionFragment == null) {
            collectionFragment = CollectionFragment()
            transaction.add(R.id.fl_main, collectionFragment!!, "fm_collection")
        }
        transaction.show(collectionFragment!!)
        toolsFragment?.let { transaction.hide(it) }
        meFragment?.let { transaction.hide(it) }
        // commitAllowingStateLoss lets the switch commit even after state was saved, and the
        // switch can then be lost on restore.
        transaction.commitAllowingStateLoss()
        // Exactly one button is marked selected, matching the visible fragment.
        viewBinding.btnCollection.isSelected = true
        viewBinding.btnTools.isSelected = false
        viewBinding.btnMe.isSelected = false
    }

    fun showToolsTab() {
        val transaction = supportFragmentManager.beginTransaction()
        if (toolsFragment == null) {
            toolsFragment = ToolsFragment()
            transaction.add(R.id.fl_main, toolsFragment!!, "fm_tools")
        }
        transaction.show(toolsFragment!!)
        collectionFragment?.let { transaction.hide(it) }
        meFragment?.let { transaction.hide(it) }
        transaction.commitAllowingStateLoss()
        viewBinding.btnCollection.isSelected = false
        viewBinding.btnTools.isSelected = true
        viewBinding.btnMe.isSelected = false
    }

    fun showMeTab() {
        val transaction = supportFragmentManager.beginTransaction()
        if (meFragment == null) {
            meFragment = MeFragment()
            transaction.add(R.id.fl_main, meFragment!!, "fm_me")
        }
        transaction.show(meFragment!!)
        collectionFragment?.let { transaction.hide(it) }
        toolsFragment?.let { transaction.hide(it) }
        transaction.commitAllowingStateLoss()
        viewBinding.btnCollection.isSelected = false
        viewBinding.btnTools.isSelected = false
        viewBinding.btnMe.isSelected = true
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: with lastBackPressTime 10000, a press at 11500 gives 1500, so the app exits; a
        // press at 12500 gives 2500, which shows the hint again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime
            viewModel.showMessage(R.string.exit_app_hint, true)
        } else {
            AppTools.exitApp()
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id always names the view being checked, so when a lookup returns null the code falls
        // through and the exception reports that view.
        var id = R.id.btn_collection
        val btnCollection = e_2.n(id, view) as LinearLayoutCompat?
        if (btnCollection != null) {
            id = R.id.btn_me
            val btnMe = e_2.n(id, view) as LinearLayoutCompat?
            if (btnMe != null) {
                id = R.id.btn_tools
                val btnTools = e_2.n(id, view) as LinearLayoutCompat?
                if (btnTools != null) {
                    id = R.id.fl_main
                    // fl_main and ll_bottom_navigation are only checked for presence; MainBinding
                    // keeps the root and the three buttons.
                    if (e_2.n(id, view) as FrameLayout? != null) {
                        id = R.id.ll_bottom_navigation
                        if (e_2.n(id, view) as LinearLayoutCompat? != null) {
                            return MainBinding(view as ConstraintLayout, btnCollection, btnMe, btnTools)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    companion object {
        /**
         * Only the collection index has a constant; tools and me use the literals 1 and 2.
         */
        const val TAB_COLLECTION = 0
    }
}

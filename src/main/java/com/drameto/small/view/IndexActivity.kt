/*
 * Runs the home screen: a drawer layout with a search box, a horizontal daily list, a horizontal
 * recent list and a two-column grid of tool categories. Hook methods split the work. createBinding
 * builds the views by hand, and transformIds spreads the system-bar insets. initViews wires the
 * adapters and click handlers, and bindEvents feeds the recent list and the search hint from the
 * view model. Clicks go to ItemClickDispatcher, ToolItemClickListener and
 * SearchEditorActionListener, which start activities through this instance; ToolItemClickListener
 * also reads the recentAdapter field. On launch an agreement dialog may be shown, and dialog
 * callbacks come back through onCall.
 */
package com.drameto.small.view

import app.adapter.MultiTypeAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.IndexBinding
import com.google.android.material.navigation.NavigationView
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.InnerGridDivider
import com.drameto.dialog.tools.SmallDividerItem
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.custom.SmallTextView
import com.drameto.small.utils.AgreementDialog
import com.drameto.small.view.tools.SearchResultActivity
import com.drameto.small.viewmodel.IndexViewModel
import com.drameto.tools.AppTools
import com.drameto.tools.BaseTools
import com.drameto.tools.isNotEmpty
import kotlinx.coroutines.launch
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewbinding.ViewBindings
/**
 * @Describe 工具首页
 */
class IndexActivity : SmallBaseActivity<IndexBinding, IndexViewModel>(),
    IDialogCallback {
    /**
     * Kept as a field and created once, because bindEvents replaces its list on each recentTools
     * change and ToolItemClickListener reads items from it by position; it starts with an empty
     * list.
     */
    val recentAdapter: MultiTypeAdapter = MultiTypeAdapter(emptyList<Any>())
    public override fun getTitleVisibility(): Int {
        return View.GONE
    }

    override fun onPreCreate() {
        // 根据系统版本安装启动窗口
        val startScreen: SplashScreen = installSplashScreen()
        // A keep condition that returns false lets the splash screen go away as soon as the first
        // frame is ready.
        startScreen.setKeepOnScreenCondition { false }
    }

    override fun createBinding(): IndexBinding {
        val view = layoutInflater.inflate(R.layout.activity_index, null, false)
        // id is overwritten before every lookup. When a view is missing, the nested checks fall
        // through with id still set to that view's ID, so the exception below can name it.
        var id = R.id.btn_menu
        val btnMenu = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageButton?
        if (btnMenu != null) {
            id = R.id.btn_search
            val btnSearch = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
            if (btnSearch != null) {
                // The root of activity_index must be a DrawerLayout; the same object fills both
                // the root slot and the drawerLayout slot of the binding.
                val drawerLayout = view as DrawerLayout
                id = R.id.et_search
                val etSearch = ViewBindings.findChildViewById<View>(view, id) as AppCompatEditText?
                if (etSearch != null) {
                    id = R.id.layout_main_content
                    val layoutMainContent = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat?
                    if (layoutMainContent != null) {
                        id = R.id.layout_main_title
                        val layoutMainTitle = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat?
                        if (layoutMainTitle != null) {
                            id = R.id.nav_view
                            val navView = ViewBindings.findChildViewById<View>(view, id) as NavigationView?
                            if (navView != null) {
                                id = R.id.rv_daily
                                val rvDaily = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                if (rvDaily != null) {
                                    id = R.id.rv_recently
                                    val rvRecently = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                    if (rvRecently != null) {
                                        id = R.id.rv_tools
                                        val rvTools = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                        if (rvTools != null) {
                                            id = R.id.tv_recently
                                            val tvRecently = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
                                            if (tvRecently != null) {
                                                return IndexBinding(
                                                    drawerLayout, btnMenu, btnSearch, drawerLayout, etSearch,
                                                    layoutMainContent, layoutMainTitle, navView, rvDaily,
                                                    rvRecently, rvTools, tvRecently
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
        // Reached only when some lookup returned null; e.g. a missing rv_daily leaves id =
        // R.id.rv_daily, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onExtraSetup(
        vb: IndexBinding,
        vm: IndexViewModel,
        savedInstanceState: Bundle?,
    ) {
        // Runs in lifecycleScope, so the work is cancelled with the activity. The agreement dialog
        // appears only when the installed version code is greater than the recorded one, e.g.
        // installed 12 against recorded 11.
        lifecycleScope.launch {
            val recodeVersion: Int = vm.getRecodeVersion()
            if (AppTools.getAppVersionCode() > recodeVersion) {
                val fm: FragmentManager = supportFragmentManager
                val tag = "agreement_dialog"
                // An earlier AgreementDialog under the same tag is dismissed first, so the old
                // instance does not stay beneath the new one; showNow adds the new dialog at once
                // rather than on a later commit.
                val f: Fragment? = fm.findFragmentByTag(tag)
                if (f != null && f is AgreementDialog) {
                    f.dismiss()
                }
                val dialog = AgreementDialog()
                dialog.showNow(fm, tag)
            }
        }
    }

    /**
     * 将系统栏边距设置到标题、内容和侧边栏头部
     */
    public override fun transformIds(ids: IntArray) : IntArray {
        // ids is used as left, top, right, bottom. The top value pads the title bar and the drawer
        // header, and the other three pad the content, so the array must hold at least four
        // entries.
        binding.layoutMainTitle.setPadding(0, ids[1], 0, 0)
        binding.layoutMainContent.setPadding(ids[0], 0, ids[2], ids[3])
        val headerLayout = binding.navView.getHeaderView(0)
        headerLayout.setPadding(0, ids[1], 0, 0)
        // After the padding has been applied here, a new four-slot array of zeros is returned.
        return intArrayOf(0, 0, 0, 0)
    }

    public override fun initViews(vb: IndexBinding, vm: IndexViewModel) {
        // Daily tools come from vm.defaultTools; ItemClickDispatcher kind 0 reads them back
        // through dayAdapter.items.
        val dayAdapter = MultiTypeAdapter(vm.defaultTools)
        val dayManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        vb.rvDaily.run {
            layoutManager = dayManager
            addItemDecoration(SmallDividerItem(resources.getDimensionPixelOffset(com.drameto.basis.R.dimen.dp_12)))
            adapter = dayAdapter
        }
        val recentManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        vb.rvRecently.run {
            layoutManager = recentManager
            addItemDecoration(SmallDividerItem(resources.getDimensionPixelOffset(com.drameto.basis.R.dimen.dp_12)))
            adapter = recentAdapter
        }
        // Two columns, with the same count of 2 passed to InnerGridDivider.
        val gridLayoutManager = GridLayoutManager(this, 2)
        vb.rvTools.run {
            layoutManager = gridLayoutManager
            addItemDecoration(
                InnerGridDivider(
                    2,
                    resources.getDimensionPixelOffset(com.drameto.basis.R.dimen.dp_12)
                )
            )
            val menuAdapter = MultiTypeAdapter(11, vm.menuItems)
            adapter = menuAdapter
            // Inside run, this is the RecyclerView, so the activity is named as
            // this@IndexActivity. Daily clicks use dispatcher kind 0. Category clicks use the
            // two-argument constructor, which sets kind 1.
            dayAdapter.onItemClickListener = ItemClickDispatcher(0, this@IndexActivity, dayAdapter)
            recentAdapter.onItemClickListener = ToolItemClickListener(this@IndexActivity)
            menuAdapter.onItemClickListener = ItemClickDispatcher(
                menuAdapter,
                this@IndexActivity
            )
        }
        BaseTools.setOnClickStableListener(vb.btnMenu) {
            vb.drawerLayout.openDrawer(vb.navView)
        }
        BaseTools.setOnClickStableListener(vb.btnSearch) {
            // The text is trimmed and blank input is ignored. The keyboard search action goes
            // through SearchEditorActionListener with the same search_key extra.
            val searchKey = vb.etSearch.text.toString().trim()
            if (isNotEmpty(searchKey)) {
                val intent = Intent(this, SearchResultActivity::class.java)
                intent.putExtra("search_key", searchKey)
                startActivity(intent)
            }
        }
        vb.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        vb.navView.setNavigationItemSelectedListener(ToolItemClickListener(this))
    }

    public override fun bindEvents(vb: IndexBinding, vm: IndexViewModel) {
        vm.recentTools.observe(this) { tools ->
            val visibility = if (tools.isNullOrEmpty()) View.GONE else View.VISIBLE
            vb.tvRecently.visibility = visibility
            vb.rvRecently.visibility = visibility
            recentAdapter.submitList(tools)
        }
        vm.greeting.observe(this) { vb.etSearch.hint = it }
    }

    override fun onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (binding.drawerLayout.isDrawerOpen(binding.navView)) {
            binding.drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * There is no layout resource here; the view is built in createBinding().
     */
    public override fun getTitleResId(): Int {
        return -1
    }

    public override fun getViewModelClass(): Class<IndexViewModel> {
        return IndexViewModel::class.java
    }

    override fun onCall(event: DialogEvent): Boolean {
        // Only a positive-button event tagged tag_comments_dialog opens the app store; if that
        // launch throws, a toast is shown instead.
        if (event is DialogEvent.PositiveTipsEvent && "tag_comments_dialog" == event.tag) {
            try {
                AppTools.launchAppStore()
            } catch (e: Exception) {
                ToastTools.show(getString(R.string.toast_action_unavailable))
            }
        }
        // true is returned for every event, including the ones ignored above.
        return true
    }
}

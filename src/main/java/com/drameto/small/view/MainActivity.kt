/*
 * Hosts the app's main screen. It prepares an edge-to-edge window before inflating its binding. On
 * start, a coroutine reads the last tool id and the stored version code from MainViewModel and
 * chooses between the agreement dialog and a quick-launch prompt. Bottom buttons pass tab indices
 * to the ViewModel, and its events go to handleViewEvent. Back presses pass through a two-second
 * double-press check. Dialog callbacks arrive in onCall, where the tag decides whether to open the
 * app store or queue a tool removal on the IO thread.
 */
package com.drameto.small.view

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import backinvoked.BackInvokedRegistrar
import com.drameto.dialog.callback.IDialogCallback
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.tools.ToastTools
import com.drameto.small.R
import com.drameto.small.base.SmallBaseActivity
import com.drameto.small.utils.AgreementDialog
import com.drameto.small.utils.ToolRegistry
import com.drameto.small.viewmodel.MainViewModel
import com.drameto.small.viewmodel.RemoveToolTask
import com.drameto.tools.AppTools
import com.drameto.tools.ThreadTools
import databinding.ActivityMainBinding
import edgetoedge.EdgeToEdgeBase
import edgetoedgecompat.EdgeToEdgeApi31
import edgetoedgecompat.EdgeToEdgeStyle
import kotlinx.coroutines.launch
import kotlin.text.split

/**
 * 应用主入口页面
 * 采用 ViewBinding 管理 UI，结合 MVVM 架构，并内置返回键双击判断以防止误触退出
 *
 * 继承自：[SmallBaseActivity]
 * 实现接口：[IDialogCallback]
 */
class MainActivity : SmallBaseActivity<ActivityMainBinding, MainViewModel>(), IDialogCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * 承载上一次按下返回键的时间戳（单位：毫秒）
     * 用于实现"双击返回键退出 App"的超时检查
     */
    private var lastBackPressTime: Long = 0

    /**
     * 完成窗口初始化后实例化 [ActivityMainBinding]
     *
     * @return 装配好主界面视图层的绑定对象
     */
    override fun createViewBinding(): ActivityMainBinding {
        // Android 12 及以上使用单独的实现
        val screen: EdgeToEdgeBase = if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and above the EdgeToEdgeApi31 subclass is used, and both branches are then
            // handled through the EdgeToEdgeBase type.
            EdgeToEdgeApi31(this)
        } else {
            EdgeToEdgeBase(this)
        }
        screen.install()
        screen.setStyle(EdgeToEdgeStyle(7))
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * 获取当前 Activity 绑定的业务数据源类
     *
     * @return 映射至当前模块的主控 ViewModel
     */
    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    /**
     * 初始化逻辑中的数据获取与环境确认
     */
    override fun initData(binding: ActivityMainBinding, viewModel: MainViewModel, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // 将需要依赖异步判定的启动事宜全部放入协程执行
            val lastToolId = viewModel.getLastToolId()
            val storedVersion = viewModel.getStoredVersionCode()
            val currentVersion = AppTools.getAppVersionCode()

            // A newer installed version takes priority: the agreement dialog is shown and the
            // quick-launch prompt is skipped for this start, even when a last tool id is stored.
            if (currentVersion > storedVersion) {
                // 移除已存在的协议对话框后重新显示
                val fragmentManager = supportFragmentManager
                // An agreement dialog left from an earlier instance is dismissed first so only one
                // copy remains, and showNow then adds the new one synchronously under the same
                // tag.
                val oldDialog = fragmentManager.findFragmentByTag("agreement_dialog")

                if (oldDialog is AgreementDialog) {
                    oldDialog.dismiss()
                }

                AgreementDialog().showNow(fragmentManager, "agreement_dialog")
            } else if (lastToolId != -1) {
                // 不是新版本，则询问是否打开最近使用的工具
                val tool = ToolRegistry.findTool(lastToolId)
                // -1 marks that no tool was used last, and an id that ToolRegistry cannot resolve
                // ends the coroutine without showing any dialog.
                if (tool == null) return@launch

                val fragmentManager = supportFragmentManager
                val toolName = tool.title

                // The tag check keeps a second prompt from being stacked when one is already
                // attached, such as after the activity is recreated.
                if (fragmentManager.findFragmentByTag("tag_quick_launch") !is QuickLaunchDialog) {
                    // QuickLaunchDialog reads tool_name for its title and tool_id to choose which
                    // activity to start.
                    val args = Bundle().apply {
                        putString("tool_name", toolName)
                        putInt("tool_id", lastToolId)
                    }
                    QuickLaunchDialog().apply {
                        arguments = args
                    }.show(fragmentManager, "tag_quick_launch")
                }
            }
        }
    }

    /**
     * 绑定主视图所有的可交互元素与全局事件
     */
    override fun initListener(binding: ActivityMainBinding, viewModel: MainViewModel) {
        // Each button maps to a fixed tab index: collection 0, tools 1, me 2.
        this.binding.btnCollection.setOnClickListener { viewModel.openTab(0) }
        this.binding.btnTools.setOnClickListener { viewModel.openTab(1) }
        this.binding.btnMe.setOnClickListener { viewModel.openTab(2) }

        // Android 13 及以上将系统返回事件交给 onBackPressed 处理
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above this callback calls onBackPressed, so the double-press check
            // applies there too.
            BackInvokedRegistrar.register(onBackInvokedDispatcher) {
                onBackPressed()
            }
        }
    }

    /**
     * 监听被观察的 ViewModel 数据与反馈
     */
    override fun observeViewModel(binding: ActivityMainBinding, viewModel: MainViewModel) {
        viewModel.events.observe(this) { event ->
            handleViewEvent(event)
        }
    }

    override fun getStatusBarColor(): Int {
        return -1
    }

    /**
     * 两次返回间隔超过 2 秒时仅提示，否则执行默认的返回操作
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // lastBackPressTime starts at 0, so the first press always shows the hint. For example, a
        // press at 10000 ms stores 10000 and shows the toast. A press at 11500 ms gives 1500,
        // which is not above 2000, so the default back action runs. A press at 12500 ms would
        // instead store a new time.
        if (currentTime - lastBackPressTime > 2000L) {
            lastBackPressTime = currentTime
            viewModel.showToast(R.string.exit_app_hint)
            return
        }
        // Inside the window lastBackPressTime is left unchanged, so only the second press of a
        // pair reaches the default behaviour.
        super.onBackPressed()
    }

    /**
     * 处理对话框的回调事件
     */
    override fun onCall(event: DialogEvent): Boolean {
        when (event) {

            is DialogEvent.PositiveTipsEvent -> {
                when {
                    // 评论弹窗和点击去评论
                    "tag_comments_dialog" == event.tag -> {
                        try {
                            AppTools.launchAppStore()
                        } catch (_: Exception) {
                            ToastTools.show(getString(R.string.toast_action_unavailable))
                        }
                    }

                    // 删除工具的对话框
                    event.tag.contains("tag_remove_tools_dialog") -> {
                        // The list position follows a hyphen. For example,
                        // "tag_remove_tools_dialog-3" splits into two parts and yields position 3.
                        // A tag that does not split into exactly two parts with that prefix is
                        // ignored.
                        val parts = event.tag.split("-")
                        if (parts.size == 2 && parts[0] == "tag_remove_tools_dialog") {
                            val position = parts[1].toInt()
                            ThreadTools.executeToIo(RemoveToolTask(viewModel, position))
                        }
                    }
                }
            }

            else -> {}
        }
        // Every event is reported as handled, including events that no branch matches.
        return true
    }

    /**
     * 由底部导航栏承接左侧与底部的系统边衬，其余方向不再额外留白
     */
    override fun applyWindowInsets(barInsets: IntArray): IntArray {
        // For example, barInsets of [24, 80, 0, 48] pad the navigation bar 24 on the left and 48
        // at the bottom, and the other two values are dropped.
        binding.llBottomNavigation.setPadding(barInsets[0], 0, 0, barInsets[3])
        return intArrayOf(0, 0, 0, 0)
    }

    /**
     * 状态栏的可见性
     */
    override fun getStatusBarVisibility(): Int {
        return android.view.View.GONE
    }
}

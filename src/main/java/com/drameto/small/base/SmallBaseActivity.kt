/*
 * Generic base activity that hosts a subclass's ViewBinding and PageViewModel inside a shared
 * shell layout with a title row. onCreate is final and fixes the setup order: it runs onPreCreate,
 * super.onCreate and createBinding, then inflates the shell and obtains the ViewModel. It then
 * goes edge-to-edge, puts the subclass root into flRoom, fills the title and applies the status
 * bar style. Last, it observes six ViewModel streams and calls bindEvents, initViews and
 * onExtraSetup. Subclasses change behaviour only through the open and abstract hooks, and every
 * accessor depends on the lateinit fields that onCreate fills.
 */
package com.drameto.small.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.drameto.small.R
import com.drameto.small.databinding.BaseViewBinding
import com.drameto.small.widget.EmptyView
import com.drameto.small.widget.LoadingView
import com.drameto.tools.ActivityTools

import app.dispatch.ListenerDispatcher
import app.loading.ActivityUiUpdater
import app.loading.PageViewModel

/**
 * @Package com.drameto.small.base
 */
abstract class SmallBaseActivity<VB : ViewBinding, VM : PageViewModel> : AppCompatActivity() {

    /**
     * View.VISIBLE is 0, which matches the "0: show" note on getTitleVisibility; onCreate fills
     * the title text and back icon only when the visibility equals this value exactly.
     */
    companion object {
        /**
         * 默认显示
         */
        const val DEFAULT_VALUE = View.VISIBLE
    }

    /**
     * 界面
     */
    lateinit var mViewBinding: VB
    /**
     * 虚拟
     */
    lateinit var mViewModel: VM
    /**
     * 基础界面
     */
    lateinit var mBaseViewBinding: BaseViewBinding

    /**
     * Kotlin 调用方使用的属性名，与 mViewBinding / mViewModel 为同一对象
     */
    val viewBinding: VB @JvmName("viewBindingProperty") get() = mViewBinding
    /**
     * The JvmName annotations are needed because the default Java getters for binding and
     * viewBinding would clash with the explicit getBinding() and getViewBinding() functions.
     */
    val binding: VB @JvmName("bindingProperty") get() = mViewBinding
    val viewModel: VM @JvmName("viewModelProperty") get() = mViewModel
    fun getBinding(): VB = mViewBinding

    /**
     * 页面空视图
     */
    fun getEmptyView(): EmptyView? {
        (getViewBinding().root as ViewGroup).run {
            // Only the direct children of the subclass root are scanned, and the first match wins,
            // so a nested EmptyView is not found; a root that is not a ViewGroup fails at the
            // cast, and calling this before onCreate fails on the lateinit field.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is EmptyView) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * 加载
     */
    fun getLoadingView(): LoadingView? {
        (getViewBinding().root as ViewGroup).apply {
            // This uses the same direct-children-only, first-match search as getEmptyView, here
            // for LoadingView.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is LoadingView) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * 获取关联的 ViewBinding 实例，在 Activity 生命周期内有效。
     *
     * @return ViewBinding 对象
     * @Function_Notes 请勿在 onCreate 前调用此方法。
     */
    fun getViewBinding(): VB {
        return mViewBinding
    }

    /**
     * 获取关联的 VM 实例，在 Activity 生命周期内有效。
     *
     * @return ViewModel 对象
     */
    fun getViewModel(): VM {
        return mViewModel
    }

    /**
     * 以调用方给定的类型取 ViewBinding / ViewModel（Kotlin 的 getViewBinding<T>() / getViewModel<T>()）
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getViewBindingAs")
    fun <T> getViewBinding(): T = mViewBinding as T

    /**
     * The cast is unchecked because T is erased, so a wrong T fails only where the caller uses the
     * result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getViewModelAs")
    fun <T> getViewModel(): T = mViewModel as T

    /**
     * 自定义 ViewModel
     */
    open fun getViewModelStoreProvider(): ViewModelProvider.Factory? {
        // When this returns null, onCreate falls back to ViewModelProvider(this) with the
        // activity's default factory.
        return null
    }

    /**
     * 子类可重写以调整数组
     */
    open fun transformIds(ids: IntArray): IntArray {
        return ids
    }

    /**
     * 在 super.onCreate 之前调用，例如安装启动页
     */
    open fun onPreCreate() {}

    /**
     * 子类实现，返回布局的 ViewBinding 实例。
     *
     * @return 子类的 ViewBinding 对象
     * @Function_Notes 该方法在 onCreate 中调用。
     */
    abstract fun createBinding(): VB

    /**
     * 根据深色模式设置状态栏文字颜色
     */
    open fun applyStatusBarStyle(binding: VB, viewModel: VM) {
        // The mask keeps only the night-mode bits, so the flag passed below is true only for
        // UI_MODE_NIGHT_YES; NO and UNDEFINED both pass false.
        val currentNightMode = resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This property exists only from API 29; turning it off stops the system from drawing
            // its contrast scrim behind the navigation bar while the page draws edge-to-edge.
            window.isNavigationBarContrastEnforced = false
        }
        ActivityTools.setStatusBarTextColor(this, (currentNightMode == Configuration.UI_MODE_NIGHT_YES))
    }

    /**
     * 子类实现，返回对应的 ViewModel 类型。
     *
     * @return ViewModel 的 Class 对象
     */
    abstract fun getViewModelClass(): Class<out VM?>?

    /**
     * 子类实现，初始化 View，绑定 ViewModel，设置初始数据等。
     *
     * @param binding  ViewBinding 对象，可以访问布局中的视图组件
     * @param viewModel 绑定的 ViewModel 对象
     */
    abstract fun initViews(binding: VB, viewModel: VM)

    /**
     * 子类实现，绑定 View 相关的事件，如点击事件、数据更新事件等。
     *
     * @param binding  ViewBinding 对象，用于绑定视图事件
     * @param viewModel 绑定的 ViewModel 对象，用于处理数据事件
     */
    abstract fun bindEvents(binding: VB, viewModel: VM)

    /**
     * onCreate 最后调用，可获取 savedInstanceState
     */
    open fun onExtraSetup(binding: VB, viewModel: VM, savedInstanceState: Bundle?) {}

    /**
     * The method is final, so the order below cannot be changed; subclasses customize through the
     * hooks it calls.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        // 创建子类界面的 ViewBinding
        mViewBinding = createBinding()
        val viewBinding = BaseViewBinding.inflate(layoutInflater)
        this.mBaseViewBinding = viewBinding
        getViewModelStoreProvider()?.let {
            // getViewModelClass must return a non-null class, or this cast fails; the provider
            // returns the same instance for this class across configuration changes.
            mViewModel = ViewModelProvider(this, it).get<VM>(getViewModelClass() as Class<VM>)
        } ?: run {
            mViewModel = ViewModelProvider(this).get<VM>(getViewModelClass() as Class<VM>)
        }
        enableEdgeToEdge()
        viewBinding.root.apply {
            setContentView(this)
            // Edge-to-edge draws under the system bars, so their insets (after transformIds) become
            // the title row's top padding and the page's side and bottom padding.
            ViewCompat.setOnApplyWindowInsetsListener(this, ListenerDispatcher(this@SmallBaseActivity, 19))
        }
        viewBinding.flRoom.apply {
            // Any children the shell layout declares in flRoom are cleared, so the subclass root
            // is its only child.
            removeAllViews()
            // 添加新的 View
            addView(getViewBinding().root)
        }
        // getTitleVisibility is called twice, so overrides must return the same value each time;
        // getTitleResId is resolved only when the title is shown.
        viewBinding.llTitleRoom.visibility = getTitleVisibility()
        if (getTitleVisibility() == DEFAULT_VALUE) {
            viewBinding.tvTitleText.text = getString(getTitleResId())
            viewBinding.btnTitleBack.setImageResource(R.drawable.icon_back)
        }
        applyStatusBarStyle(getViewBinding(), getViewModel())
        // 页面状态、提示
        getViewModel().let { viewModel ->
            viewModel.pageState.observe(this, ActivityUiUpdater(this, 0))
            viewModel.message.observe(this, ActivityUiUpdater(this, 1))
            viewModel.loadingState.observe(this, ActivityUiUpdater(this, 2))
            viewModel.dialogEvent.observe(this, ActivityUiUpdater(this, 3))
            viewModel.toastEvent.observe(this, ActivityUiUpdater(this, 4))
            viewModel.navigationEvent.observe(this, ActivityUiUpdater(this, 5))
        }
        // bindEvents runs before initViews, so handlers are in place before initial data is set.
        bindEvents(getViewBinding(), getViewModel())
        // This listener is set after bindEvents, so it replaces any click listener a subclass put
        // on btnTitleBack there; override onBackViewClick instead.
        viewBinding.btnTitleBack.setOnClickListener { onBackViewClick(it) }
        initViews(getViewBinding(), getViewModel())
        // savedInstanceState is null on a first launch and non-null when the activity is
        // recreated.
        onExtraSetup(getViewBinding(), getViewModel(), savedInstanceState)
    }

    /**
     * 0：显示
     * 其他：不显示
     */
    open fun getTitleVisibility(): Int {
        return DEFAULT_VALUE
    }

    /**
     * 设置标题资源ID
     */
    abstract fun getTitleResId(): Int

    /**
     * 设置标题栏操作按钮1的图标和点击事件
     */
    fun setTitleAction1(resId: Int, listener: View.OnClickListener?) {
        // This works only after onCreate has set mBaseViewBinding, and passing a null listener
        // removes the click handler.
        mBaseViewBinding.btnTitleAction1.apply {
            setImageResource(resId)
            setOnClickListener(listener)
        }
    }

    /**
     * 设置标题栏操作按钮2的图标和点击事件
     */
    fun setTitleAction2(resId: Int, listener: View.OnClickListener?) {
        mBaseViewBinding.btnTitleAction2.apply {
            setImageResource(resId)
            setOnClickListener(listener)
        }
    }

    /**
     * 设置标题栏操作按钮3的图标和点击事件
     */
    fun setTitleAction3(resId: Int, listener: View.OnClickListener?) {
        mBaseViewBinding.btnTitleAction3.apply {
            setImageResource(resId)
            setOnClickListener(listener)
        }
    }

    /**
     * 页面返回处理
     */
    open fun onBackViewClick(v: View) {
        // Going through the dispatcher lets registered OnBackPressedCallbacks handle the click
        // first; with none enabled, the default back behaviour runs.
        onBackPressedDispatcher.onBackPressed()
    }

}

/*
 * Helpers kept in one object for screen metrics, activity finishing, reading intent extras and
 * styling the system bars. getStatusBarHeight chooses a vendor probe from Build.BRAND; each probe
 * uses reflection or a system feature and falls back to BarUtils. The chosen height is cached in
 * mStatusBarHeight and in the EaseTools preferences, so later calls skip probing. The adapt
 * methods overwrite displayMetrics.xdpi on the Resources passed in, and closeAdapt sets it back
 * from the system density. Bar colour methods pick light or dark icon mode from
 * ColorTools.isLightColor.
 */
package com.drameto.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import java.io.Serializable

object ActivityTools
{
    private const val TAG = "ActivityTools"
    // -1 means not yet computed; within this object only getStatusBarHeight writes it.
    private var mStatusBarHeight = -1

    /**
     * 获取华为刘海高度
     * @param context android.content.Context
     * @return Int
     */
    private fun getHuaWeiStatusHeight(context : Context) : Int
    {
        // Looked up by reflection. If the class or methods are missing, the exception is swallowed
        // and BarUtils.getStatusBarHeight() is returned.
        try
        {
            // Loaded through the context's class loader; if the class or a method is absent, the
            // catch below leads to the BarUtils value.
            val clazz = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val hasNotchInScreen = clazz.getMethod("hasNotchInScreen")
            // The method is called with the class as receiver; for a static method, reflection
            // ignores the receiver.
            val get = hasNotchInScreen.invoke(clazz) as Boolean
            return if(get)
            {
                val getNotchSize = clazz.getMethod("getNotchSize")
                val notchSize = getNotchSize.invoke(clazz) as IntArray
                // The second element of the returned array is used as the height.
                notchSize[1]
            }
            else BarUtils.getStatusBarHeight()
        }
        catch(e : Exception)
        {
        }
        return BarUtils.getStatusBarHeight()
    }

    /**
     * 获取魅族刘海高度
     * @param context android.content.Context
     * @return Int
     */
    private fun getMeiZuStatusHeight(context : Context) : Int
    {
        try
        {
            val clazz = Class.forName("flyme.config.FlymeFeature")
            val declaredField = clazz.getDeclaredField("IS_FRINGE_DEVICE")
            // get(null) reads a static field; a missing class or field throws and falls back to
            // BarUtils.
            val isExist = declaredField.get(null) as Boolean
            // A notch height is read only on fringe devices whose mz_fringe_hide setting is 1.
            // Otherwise BarUtils.getStatusBarHeight() is used.
            return if(isExist && Settings.Global.getInt(context.contentResolver, "mz_fringe_hide", 0) == 1)
            {
                val resources = context.resources
                val resourcesId = resources.getIdentifier("fringe_height", "dimen", "android")
                // getIdentifier returns 0 when the resource does not exist, so only a positive id
                // is read as a dimension.
                if(resourcesId > 0) resources.getDimensionPixelSize(resourcesId) else BarUtils.getStatusBarHeight()
            }
            else BarUtils.getStatusBarHeight()
        }
        catch(e : Exception)
        {
        }
        return BarUtils.getStatusBarHeight()
    }

    /**
     * 获取OPPO刘海高度
     * @param context android.content.Context
     * @return Int
     */
    private fun getOppoStatusHeight(context : Context) : Int
    {
        try
        {
            return if(context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism"))
            {
                // A fixed value is returned as is, with no density conversion, while the other
                // branches return pixel heights.
                80
            }
            else
            {
                BarUtils.getStatusBarHeight()
            }
        }
        catch(e : Exception)
        {
        }
        return BarUtils.getStatusBarHeight()
    }

    /**
     * 获取VIVO刘海高度
     * @param context android.content.Context
     * @return Int
     */
    private fun getVivoStatusHeight(context : Context) : Int
    {
        try
        {
            val clazz = context.classLoader.loadClass("android.util.FtFeature")
            val method = clazz.getMethod("isFeatureSupport",
                Int::class.javaPrimitiveType)
            // The feature code is passed exactly as given; a false result or any reflection
            // failure gives the BarUtils height.
            val get = method.invoke(clazz, 0x00000020) as Boolean
            return if(get)
            {
                // 27 dp is converted to pixels and truncated, e.g. density 2.75 gives 74.25, which
                // becomes 74.
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 27f,
                    context.resources.displayMetrics).toInt()
            }
            else
            {
                BarUtils.getStatusBarHeight()
            }
        }
        catch(e : Exception)
        {
        }
        return BarUtils.getStatusBarHeight()
    }

    /**
     * 以高度为基准 进行屏幕适配
     * @param resources android.content.res.Resources
     * @param defaultHeight Int
     * @return Resources
     */
    fun adaptScreenHeight(resources : Resources, defaultHeight : Int) : Resources
    {
        // Only xdpi is changed, in the Resources' live display metrics; e.g. 2400 px height with
        // defaultHeight 640 gives 72 × 2400 / 640 = 270.
        val height = resources.displayMetrics.heightPixels
        val density = 72f * height / defaultHeight
        resources.displayMetrics.xdpi = density
        return resources
    }

    /**
     * 以宽度为基准 进行屏幕适配
     * @param resources android.content.res.Resources
     * @param defaultWidth Int
     * @return Resources
     */
    fun adaptScreenWidth(resources : Resources, defaultWidth : Int) : Resources
    {
        val width = resources.displayMetrics.widthPixels
        // Same formula on width, e.g. 1080 px with defaultWidth 360 gives 216; a defaultWidth of 0
        // yields Infinity, not an exception, because this is float division.
        val density = 72f * width / defaultWidth
        resources.displayMetrics.xdpi = density
        return resources
    }

    /**
     * 关闭今日头条适配
     * @param resources Resources
     * @return Resources
     */
    fun closeAdapt(resources : Resources) : Resources
    {
        val systemDisplayMetrics = Resources.getSystem().displayMetrics
        // Restores xdpi to 72 × the system density, e.g. density 3.0 gives 216.
        resources.displayMetrics.xdpi = 72f * systemDisplayMetrics.density
        return resources
    }

    /**
     * 关闭Activity, 不带过渡动画
     * @param activity Activity
     */
    fun finishActivity(activity : Activity)
    {
        activity.finish()
        // Zero animations must be set right after finish for the closing transition to be skipped.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * 关闭打开集合中其他Activity, 除了某个指定的
     * @param clz Class<Activity>
     */
    fun finishOtherActivity(clz : Class<out Activity>)
    {
        val activityList = ActivityUtils.getActivityList()
        for(activity in activityList)
        {
            // Exact class match: instances of clz stay, while subclasses of clz and all other
            // classes are finished.
            if(activity.javaClass != clz)
            {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * 关闭打开集合中，当前Activity到某个位置
     * @param activity Activity 当前Activity
     * @param includeSelf Boolean 包含当前的Activity, 默认false
     */
    fun finishToActivity(activity : Activity, includeSelf : Boolean = false)
    {
        val activityList = ActivityUtils.getActivityList()
        // Finishes entries in the order ActivityUtils.getActivityList() returns them, up to activity. Later entries
        // stay. If activity is not in the list, all are finished.
        for(allActivity in activityList)
        {
            // Compared by reference to the given activity instance.
            if(allActivity != activity)
            {
                allActivity.finish()
                allActivity.overridePendingTransition(0, 0)
            }
            else
            {
                if(includeSelf)
                {
                    allActivity.finish()
                    allActivity.overridePendingTransition(0, 0)
                }
                break
            }
        }
    }

    /**
     * 序列化集合
     * @param intent Intent?
     * @param name String
     * @param clazz Class<T>
     * @return ArrayList<T>?
     */
    fun <T : Parcelable> getParcelableArrayListExtra(intent : Intent?, name : String, clazz : Class<T>) : ArrayList<T>?
    {
        // A null intent or an empty name returns null without reading any extra.
        if(intent == null || name.isEmpty())
        {
            return null
        }
        try
        {
            // This check is strictly greater, so API 33 itself uses the untyped overload, unlike
            // getParcelableExtra below, which uses >=.
            return if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
            {
                intent.getParcelableArrayListExtra(name, clazz)
            }
            else
            {
                intent.getParcelableArrayListExtra(name)
            }
        }
        catch(e : Exception)
        {
            // Any exception from the typed read is retried with the untyped overload.
            return intent.getParcelableArrayListExtra(name)
        }
    }

    /**
     * 序列化对象
     * @param intent Intent?
     * @param name String
     * @param clazz Class<T>
     * @return T?
     */
    fun <T : Parcelable> getParcelableExtra(intent : Intent?, name : String, clazz : Class<T>) : T?
    {
        if(intent == null || name.isEmpty())
        {
            return null
        }
        try
        {
            // Here API 33 and above use the typed overload.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                return intent.getParcelableExtra(name, clazz)
            }
            else
            {
                return intent.getParcelableExtra(name)
            }
        }
        catch(e : Exception)
        {
            return intent.getParcelableExtra(name)
        }
    }

    /**
     * 屏幕宽度, 屏幕高度: getScreenWidth() and getScreenHeight() read as properties
     */
    val screenWidth : Int
        // Renamed for the JVM because the default getter name getScreenWidth would clash with the
        // getScreenWidth() function below.
        @JvmName("screenWidth") get() = getScreenWidth()
    val screenHeight : Int
        @JvmName("screenHeight") get() = getScreenHeight()

    /**
     * 得到屏幕高度
     * @return Int
     */
    @Suppress("DEPRECATION")
    fun getScreenHeight() : Int
    {
        val app = Utils.getApp()
        // Returns -1 when there is no WindowManager; getRealSize gives the full display size in
        // the current rotation, including system bars.
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val display = Point()
        wm.defaultDisplay.getRealSize(display)
        return display.y
    }

    /**
     * 得到屏幕宽度
     * @return Int
     */
    @Suppress("DEPRECATION")
    fun getScreenWidth() : Int
    {
        val app = Utils.getApp()
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val display = Point()
        wm.defaultDisplay.getRealSize(display)
        return display.x
    }

    /**
     * 获取序列化对象
     * @param intent Intent
     * @param name String
     * @return T?
     */
    fun <T : Serializable> getSerializable(intent : Intent, name : String, clazz : Class<T>) : T?
    {
        return try
        {
            // Same strict API check as getParcelableArrayListExtra; the untyped path casts without
            // checking, so a wrong type surfaces later where the value is used.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
            {
                intent.getSerializableExtra(name, clazz)
            }
            else
            {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(name) as T?
            }
        }
        catch(e : Exception)
        {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(name) as T?
        }
    }

    /**
     * 获取状态栏高度
     * @return Int
     */
    fun getStatusBarHeight() : Int
    {
        // Lookup order is memory, then SPTools "EaseTools", then vendor probes, then BarUtils.getStatusBarHeight(). The
        // result is stored in both caches.
        if(mStatusBarHeight != -1)
        {
            LogcatToos.w(TAG, "直接获取状态栏高度")
            return mStatusBarHeight
        }
        // The preference store keeps the height between calls even after the memory field is lost;
        // a stored -1 is treated as absent.
        val spHeight = SPTools.getInstance("EaseTools").getInt("StatusBarHeight", -1)
        if(spHeight != -1)
        {
            LogcatToos.w(TAG, "缓存获取状态栏高度")
            mStatusBarHeight = spHeight
            return mStatusBarHeight
        }
        var statusBarHeight = -1
        // Brand strings are matched exactly and case-sensitively; three branches share the same
        // reflection probe, and unmatched brands skip straight to the checks below.
        when(Build.BRAND)
        {
            "Huawei"->
            {
                LogcatToos.w(TAG, "获取Huawei状态栏高度")
                statusBarHeight = getHuaWeiStatusHeight(EaseToolHelp.context)
            }
            "vivo"->
            {
                LogcatToos.w(TAG, "获取vivo状态栏高度")
                statusBarHeight = getVivoStatusHeight(EaseToolHelp.context)
            }
            "OPPO"->
            {
                LogcatToos.w(TAG, "获取OPPO状态栏高度")
                statusBarHeight = getOppoStatusHeight(EaseToolHelp.context)
            }
            "HONOR"->
            {
                LogcatToos.w(TAG, "获取HONOR状态栏高度")
                statusBarHeight = getHuaWeiStatusHeight(EaseToolHelp.context)
            }
            "nova"->
            {
                LogcatToos.w(TAG, "获取nova状态栏高度")
                statusBarHeight = getHuaWeiStatusHeight(EaseToolHelp.context)
            }
        }
        // Vendor helpers fall back to BarUtils.getStatusBarHeight() themselves, so this probe only runs for unlisted
        // brands or if that value is -1.
        if(statusBarHeight == -1)
        {
            try
            {
                // If the reflected OS brand equals the string in the code, ignoring case, the
                // shared reflection probe is used; any failure only logs.
                val clzSystemProperties = Class.forName("com.huawei.system.BuildEx")
                val method = clzSystemProperties.getMethod("getOsBrand")
                val brand = method.invoke(clzSystemProperties)?.toString()
                if("harmony".equals(brand, ignoreCase = true))
                {
                    LogcatToos.w(TAG, "获取鸿蒙状态栏高度")
                    statusBarHeight = getHuaWeiStatusHeight(EaseToolHelp.context)
                }
            }
            catch(e : Exception)
            {
                LogcatToos.w(TAG, "获取状态高度失败")
            }
        }
        if(statusBarHeight == -1)
        {
            LogcatToos.w(TAG, "通过工具计算")
            // The last fallback, used when no probe produced a value.
            statusBarHeight = BarUtils.getStatusBarHeight()
        }
        // Cached in memory and in preferences, so the next call returns from the first check.
        mStatusBarHeight = statusBarHeight
        SPTools.getInstance("EaseTools").putInt("StatusBarHeight", mStatusBarHeight)
        return mStatusBarHeight
    }

    fun getTopActivity() : Activity?
    {
        // May return null when ActivityUtils tracks no activity.
        return ActivityUtils.getTopActivity()
    }

    fun isLandscape() : Boolean
    {
        val app = Utils.getApp()
        // Reads the application's configuration, not that of any particular activity.
        return app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun setLandscape(activity : Activity)
    {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 设置虚拟导航栏颜色
     * @param activity Activity
     */
    fun setNavigationBarColor(activity : Activity, color : Int)
    {
        activity.window.apply {
            // The window must draw system bar backgrounds for navigationBarColor to take effect.
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = color
        }
        //判断虚拟导航栏图标颜色
        val isLightColor = ColorTools.isLightColor(color)
        // Light colours switch the bar to light mode, so its icons contrast with the background.
        BarUtils.setNavBarLightMode(activity.window, isLightColor)
    }

    fun setPortrait(activity : Activity)
    {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @RequiresApi(21)
    fun setStatusBarColor(window : Window, color : Int)
    {
        // The status bar is made transparent first, then coloured, and its icon mode is chosen
        // from the colour's lightness.
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarColor(window, color)
        val lightColor = ColorTools.isLightColor(color)
        BarUtils.setStatusBarLightMode(window, lightColor)
    }

    @Suppress("DEPRECATION")
    fun setStatusBarTextColor(activity : Activity, isWhiteTextColor : Boolean)
    {
        // Inverted: white text means light mode off, and dark text means light mode on.
        BarUtils.setStatusBarLightMode(activity.window, !isWhiteTextColor)
    }

    /**
     * 设置状态栏是否显示
     * @param activity Activity
     * @param isShowError Boolean
     */
    @Suppress("DEPRECATION")
    fun setStatusBarVisibility(activity : Activity, isShowError : Boolean)
    {
        val window = activity.window
        // true clears fullscreen and shows the bar; false sets fullscreen and hides it. The tagged
        // views are adjusted only if they exist.
        if(isShowError)
        {
            //显示状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val viewWithTag = (window.decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")
            if(viewWithTag != null)
            {
                viewWithTag.visibility = View.VISIBLE
            }
            val offsetView = window.decorView.findViewWithTag<View>("TAG_OFFSET")
            if(offsetView != null)
            {
                offsetView.tag = "TAG_OFFSET"
                // Tag key -123 records that BarUtils.getStatusBarHeight() was added to the top margin, so repeated calls
                // never add it twice.
                val isSet = offsetView.getTag(-123)
                // Tag -123 ensures the status bar height is added to the top margin only once,
                // e.g. 16 + 72 = 88 on the first show, and nothing on repeats.
                if(isSet == null || !(isSet as Boolean))
                {
                    val errorLayoutParams = offsetView.layoutParams as ViewGroup.MarginLayoutParams
                    val leftMargin = errorLayoutParams.leftMargin
                    val topMargin = errorLayoutParams.topMargin
                    errorLayoutParams.setMargins(leftMargin, topMargin + BarUtils.getStatusBarHeight(),
                        errorLayoutParams.rightMargin, errorLayoutParams.bottomMargin)
                    offsetView.setTag(-123, true)
                }
            }
        }
        else
        {
            //隐藏状态
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val statusBarView = (window.decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")
            if(statusBarView != null)
            {
                statusBarView.visibility = View.GONE
            }
            val offsetView = window.decorView.findViewWithTag<View>("TAG_OFFSET")
            if(offsetView != null)
            {
                val isSet = offsetView.getTag(-123)
                // The margin is reduced only if a show added it, so 88 returns to 16 and the tag
                // is cleared.
                if(isSet != null && isSet as Boolean)
                {
                    val errorLayoutParams = offsetView.layoutParams as ViewGroup.MarginLayoutParams
                    errorLayoutParams.setMargins(errorLayoutParams.leftMargin, errorLayoutParams.topMargin - BarUtils.getStatusBarHeight(),
                        errorLayoutParams.rightMargin, errorLayoutParams.bottomMargin)
                    offsetView.setTag(-123, false)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    fun setTransparentStatusBar(activity : Activity)
    {
        BarUtils.transparentStatusBar(activity.window)
    }

    /**
     * 返回HOME
     */
    fun startHomeActivity()
    {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // In the background, the application context is used; otherwise the top activity is used,
        // or the application context if there is none.
        var context : Context? = null
        // When the app is in the background, the Utils.getApp() context is used. Otherwise ActivityUtils.getTopActivity() is used, falling
        // back to Utils.getApp().
        if(!AppUtils.isAppForeground())
        {
            context = Utils.getApp()
        }
        else
        {
            context = ActivityUtils.getTopActivity()
            if(context == null)
            {
                context = Utils.getApp()
            }
        }
        // A non-Activity context needs NEW_TASK to start an activity; it is already set above, so
        // this adds nothing new.
        if(context !is Activity)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    // Same steps as the Window overload, without its API annotation.
    fun setStatusBarColor(activity : Activity, color : Int)
    {
        BarUtils.transparentStatusBar(activity.window)
        BarUtils.setStatusBarColor(activity.window, color)
        val isLightColor = ColorTools.isLightColor(color)
        BarUtils.setStatusBarLightMode(activity.window, isLightColor)
    }

    @RequiresApi(21)
    fun setNavigationBarColor(window : Window, color : Int)
    {
        // Window overload of setNavigationBarColor with the same flag, colour and icon-mode steps.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        //判断虚拟导航栏图标颜色
        val isLightColor = ColorTools.isLightColor(color)
        BarUtils.setNavBarLightMode(window, isLightColor)
    }
}

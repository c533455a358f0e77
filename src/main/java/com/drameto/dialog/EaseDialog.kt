/*
 * Hands out a builder for each dialog kind, bound to the FragmentManager that will host it, and
 * closes an open loading dialog by its tag. Each activity overload passes the activity's
 * supportFragmentManager, while each fragment overload passes the fragment's childFragmentManager,
 * so a dialog opened through a fragment is hosted by that fragment. Every call returns a new
 * builder and the object keeps no state of its own, so these calls can come in any order.
 * finishLoading only searches the manager of the host it is given.
 */
package com.drameto.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.drameto.dialog.modal.address.AddressBuilder
import com.drameto.dialog.modal.authority.PermissionBuilder
import com.drameto.dialog.modal.color.ColorBuilder
import com.drameto.dialog.modal.datetime.DateTimeBuilder
import com.drameto.dialog.modal.input.InputBuilder
import com.drameto.dialog.modal.loading.LoadingBuilder
import com.drameto.dialog.modal.loading.LoadingDialog
import com.drameto.dialog.modal.menu.MenuBuilder
import com.drameto.dialog.modal.multiple.MultipleBuilder
import com.drameto.dialog.modal.single.SingleBuilder
import com.drameto.dialog.modal.tips.TipsBuilder
import com.drameto.dialog.modal.toast.ToastBuilder
import com.drameto.dialog.modal.warn.WarnBuilder

/**
 * 弹窗控制中心
 */
object EaseDialog {

    /**
     * Activity overloads from here on use the support FragmentManager, so the dialog belongs to
     * the activity and not to any of its fragments.
     */
    fun withPermissionDialog(activity: FragmentActivity): PermissionBuilder {
        return PermissionBuilder(activity.supportFragmentManager)
    }

    fun withInputDialog(activity: FragmentActivity): InputBuilder {
        return InputBuilder(activity.supportFragmentManager)
    }

    fun withSingleDialog(activity: FragmentActivity): SingleBuilder {
        return SingleBuilder(activity.supportFragmentManager)
    }

    fun withTipsDialog(activity: FragmentActivity): TipsBuilder {
        return TipsBuilder(activity.supportFragmentManager)
    }

    fun withLoadingDialog(activity: FragmentActivity): LoadingBuilder {
        return LoadingBuilder(activity.supportFragmentManager)
    }

    /**
     * If no fragment carries the tag, or the tagged fragment is not a LoadingDialog, nothing
     * happens, so calling this twice or with no loading dialog open does nothing.
     */
    fun finishLoading(activity: FragmentActivity) {
        val fragment: Fragment? = activity.supportFragmentManager
            .findFragmentByTag("LoadingDialog")
        if (fragment is LoadingDialog) {
            fragment.dismiss()
        }
    }

    fun withPopMenu(activity: FragmentActivity): MenuBuilder {
        return MenuBuilder(activity.supportFragmentManager)
    }

    fun withAddressPicker(activity: FragmentActivity): AddressBuilder {
        return AddressBuilder(activity.supportFragmentManager)
    }

    fun withColorPicker(activity: FragmentActivity): ColorBuilder {
        return ColorBuilder(activity.supportFragmentManager)
    }

    fun withWarnDialog(activity: FragmentActivity): WarnBuilder {
        return WarnBuilder(activity.supportFragmentManager)
    }

    fun withDateTimePicker(activity: FragmentActivity): DateTimeBuilder {
        return DateTimeBuilder(activity.supportFragmentManager)
    }

    /**
     * Unlike the other builders, this takes the activity itself rather than a FragmentManager, and
     * it may be null by default, so it can be called without any host.
     */
    fun withToast(activity: FragmentActivity? = null): ToastBuilder {
        return ToastBuilder(activity)
    }

    fun withMultipleDialog(activity: FragmentActivity): MultipleBuilder {
        return MultipleBuilder(activity.supportFragmentManager)
    }

    /**
     * Fragment overloads from here on use childFragmentManager, which ties the dialog to this
     * fragment rather than to its activity.
     */
    fun withPermissionDialog(fragment: Fragment): PermissionBuilder {
        return PermissionBuilder(fragment.childFragmentManager)
    }

    fun withInputDialog(fragment: Fragment): InputBuilder {
        return InputBuilder(fragment.childFragmentManager)
    }

    fun withSingleDialog(fragment: Fragment): SingleBuilder {
        return SingleBuilder(fragment.childFragmentManager)
    }

    fun withTipsDialog(fragment: Fragment): TipsBuilder {
        return TipsBuilder(fragment.childFragmentManager)
    }

    fun withLoadingDialog(fragment: Fragment): LoadingBuilder {
        return LoadingBuilder(fragment.childFragmentManager)
    }

    /**
     * Only this fragment's child manager is searched, so a loading dialog opened through the
     * activity overload is not found here and stays open.
     */
    fun finishLoading(fragment: Fragment) {
        val dialog: Fragment? = fragment.childFragmentManager
            .findFragmentByTag("LoadingDialog")
        if (dialog is LoadingDialog) {
            dialog.dismiss()
        }
    }

    fun withPopMenu(fragment: Fragment): MenuBuilder {
        return MenuBuilder(fragment.childFragmentManager)
    }

    fun withAddressPicker(fragment: Fragment): AddressBuilder {
        return AddressBuilder(fragment.childFragmentManager)
    }

    fun withColorPicker(fragment: Fragment): ColorBuilder {
        return ColorBuilder(fragment.childFragmentManager)
    }

    fun withWarnDialog(fragment: Fragment): WarnBuilder {
        return WarnBuilder(fragment.childFragmentManager)
    }

    fun withDateTimePicker(fragment: Fragment): DateTimeBuilder {
        return DateTimeBuilder(fragment.childFragmentManager)
    }

    fun withMultipleDialog(fragment: Fragment): MultipleBuilder {
        return MultipleBuilder(fragment.childFragmentManager)
    }

}

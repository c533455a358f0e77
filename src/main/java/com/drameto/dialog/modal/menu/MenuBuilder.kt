/*
 * Gathers the settings for a menu modal through chained setters: the entries, title and main text
 * styles, and two cancel flags. show() then builds a MenuDialog around this builder, which reads
 * the values through the internal getters. The defaults are an empty list, the EaseTools title and
 * main styles, and both flags true.
 */
package com.drameto.dialog.modal.menu

import androidx.fragment.app.FragmentManager
import com.drameto.dialog.callback.IMenuCallback
import com.drameto.dialog.entity.MenuEntity
import com.drameto.dialog.entity.TextInfoEntity
import com.drameto.dialog.tools.EaseTools

class MenuBuilder(private val fragmentManager: FragmentManager) {

    private var menuList = listOf<MenuEntity>()
    private var titleInfo = EaseTools.getTitleTextInfo()
    private var mainInfo = EaseTools.getMainTextInfo()

    private var cancel: Boolean = true
    private var canceledOnTouchOutside: Boolean = true

    internal val list: List<MenuEntity>
        get() = menuList

    internal val mainTextInfo: TextInfoEntity
        get() = mainInfo

    internal val titleTextInfo: TextInfoEntity
        get() = titleInfo

    internal val isCancel: Boolean
        get() = cancel

    internal val isCanceledOnTouchOutside: Boolean
        get() = canceledOnTouchOutside

    fun setCancel(cancel: Boolean): MenuBuilder {
        this.cancel = cancel
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): MenuBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    /**
     * Only the reference is stored here; MenuViewModel later appends the entries to its own list
     * when the dialog passes this builder on.
     */
    fun setList(menu: List<MenuEntity>): MenuBuilder {
        this.menuList = menu
        return this
    }

    fun setMainText(text: Int): MenuBuilder {
        mainInfo.text = EaseTools.getString(text)
        return this
    }

    fun setMainText(text: CharSequence): MenuBuilder {
        mainInfo.text = text
        return this
    }

    fun setMainTextInfo(info: TextInfoEntity): MenuBuilder {
        mainInfo = info
        return this
    }

    /**
     * Like setMainText, this writes into the entity titleInfo currently holds, so calling it after
     * setTitleTextInfo alters the caller's entity.
     */
    fun setTitleText(text: Int): MenuBuilder {
        titleInfo.text = EaseTools.getString(text)
        return this
    }

    fun setTitleText(text: CharSequence): MenuBuilder {
        titleInfo.text = text
        return this
    }

    fun setTitleTextInfo(info: TextInfoEntity): MenuBuilder {
        titleInfo = info
        return this
    }

    /**
     * The fixed tag lets a second call find and dismiss the previous MenuDialog before showNow
     * adds the new one synchronously.
     */
    fun show(dialogCallback: IMenuCallback? = null): MenuDialog {
        val dialogFragment = fragmentManager.findFragmentByTag("MenuDialog")
        if (dialogFragment is MenuDialog)
            dialogFragment.dismiss()
        return MenuDialog(this, dialogCallback).also {
            it.showNow(fragmentManager, "MenuDialog")
        }
    }
}

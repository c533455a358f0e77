/*
 * Shows a menu dialog whose title, button texts and colours, item list and a single flag are set
 * on a Builder. The Builder packs these into the fragment arguments and shows the fragment under a
 * tag. If a MenuDialog already exists under that tag, the Builder returns it instead. initData
 * reads the values back, falling back to defaults, and builds the list adapter. The positive
 * button sends the adapter's selected items to iDialogCallback, and the negative button sends a
 * bare negative event; the dialog closes unless the callback returns false.
 */
package com.drameto.dialog.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drameto.dialog.R
import com.drameto.dialog.adapter.MenuDialogAdapter
import com.drameto.dialog.base.EaseDialogFragment
import com.drameto.dialog.databinding.FragmentMenuDialogBinding
import com.drameto.dialog.entity.DialogEvent
import com.drameto.dialog.entity.EaseTextInfo
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.dialog.tools.Tools

/**
 * 菜单弹窗
 */
class MenuDialog : EaseDialogFragment<FragmentMenuDialogBinding>() {

    /**
     * Created in initData. The positive click reads it for the selection; while it is still null,
     * the click sends an empty list.
     */
    private var adapter: MenuDialogAdapter? = null

    class Builder {

        /**
         * Defaults come from string resources and are used when a setter is not called. initData
         * applies the same defaults if an argument is missing.
         */
        private var negative = EaseTextInfo(Tools.getString(R.string.ease_default_negative))
        private var positive = EaseTextInfo(Tools.getString(R.string.ease_default_positive))
        private var title = Tools.getString(R.string.ease_default_title)
        private var isSingle = true
        private var itemList: ArrayList<MenuItemEntity>? = null

        fun setItemList(list: ArrayList<MenuItemEntity>): Builder {
            this.itemList = list
            return this
        }

        fun setNegative(negative: EaseTextInfo): Builder {
            this.negative = negative
            return this
        }

        fun setPositive(positive: EaseTextInfo): Builder {
            this.positive = positive
            return this
        }

        fun setSingle(isSingle: Boolean): Builder {
            this.isSingle = isSingle
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 显示弹窗
         * @param fm [FragmentManager]
         * @return [MenuDialog]
         */
        fun show(fm: FragmentManager, tag: String = TAG_MENU_DIALOG): MenuDialog {
            // A null list and an empty list both throw here, before any fragment lookup, so no
            // dialog opens without items.
            if (itemList.isNullOrEmpty()) {
                throw IllegalArgumentException("itemList is null")
            }
            // Only a MenuDialog counts as an existing dialog. In that case this Builder's settings
            // are dropped and the old instance is returned as is; another fragment type under the
            // same tag does not stop a new dialog.
            val fragment = fm.findFragmentByTag(tag)
            if (fragment is MenuDialog) {
                return fragment
            }
            // Values travel in the arguments Bundle, which Android restores when it recreates the
            // fragment, rather than in fields of the new instance.
            val bundle = Bundle().apply {
                putParcelableArrayList(KEY_ITEM_LIST, itemList)
                putBoolean(KEY_IS_SINGLE, isSingle)
                putParcelable(KEY_NEGATIVE, negative)
                putParcelable(KEY_POSITIVE, positive)
                putString(KEY_TITLE, title)
            }
            val dialog = MenuDialog()
            dialog.arguments = bundle
            dialog.show(fm, tag)
            return dialog
        }
    }

    override fun initData(binding: FragmentMenuDialogBinding?) {
        //数据初始化
        arguments?.also { arg ->
            val negative = arg.getParcelable<EaseTextInfo>(KEY_NEGATIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_negative))
            val positive = arg.getParcelable<EaseTextInfo>(KEY_POSITIVE)
                ?: EaseTextInfo(Tools.getString(R.string.ease_default_positive))
            val title = arg.getString(KEY_TITLE) ?: Tools.getString(R.string.ease_default_title)
            // A missing list becomes an empty one, so the adapter always gets a non-null list.
            val itemList = arg.getParcelableArrayList<MenuItemEntity>(KEY_ITEM_LIST)
                ?: ArrayList<MenuItemEntity>()
            // The default of true matches the Builder's default.
            val isSingle = arg.getBoolean(KEY_IS_SINGLE, true)
            binding?.tvTitle?.text = title
            binding?.btnPositive?.text = positive.text
            binding?.btnPositive?.setTextColor(Tools.getColor(positive.textColor))
            binding?.btnNegative?.text = negative.text
            binding?.btnNegative?.setTextColor(Tools.getColor(negative.textColor))
            adapter = MenuDialogAdapter(itemList, isSingle)
            binding?.rvMenu?.layoutManager = LinearLayoutManager(context)
            binding?.rvMenu?.adapter = adapter
        }
    }

    override fun initListener(binding: FragmentMenuDialogBinding?) {
        //设置最大高度
        Tools.setContentMaxHeight(binding?.root, R.id.rv_menu, true)
        binding?.btnPositive?.setOnClickListener {
            //由于回调要获取到需要数据
            if (iDialogCallback?.onCall(
                    DialogEvent.PositiveMenuPickerEvent(
                        dialogTag, adapter?.getSelectList() ?: emptyList()
                    )
                ) != false
            ) {
                //没有被销毁
                if (this.isAdded && !this.isDetached && !this.isRemoving) {
                    this.dismiss()
                }
            }
        }
        binding?.btnNegative?.setOnClickListener {
            // The negative event carries only the tag, not the selection.
            if (iDialogCallback?.onCall(DialogEvent.NegativeEvent(dialogTag)) != false) {
                //如果没有被销毁
                if (this.isAdded && !this.isDetached && !this.isRemoving) {
                    this.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Every show call that keeps the default tag resolves to the same dialog while one is
         * showing.
         */
        private const val TAG_MENU_DIALOG = "MenuDialog"

        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_POSITIVE = "key_positive"
        private const val KEY_TITLE = "key_title"
        private const val KEY_ITEM_LIST = "key_item_list"
        private const val KEY_IS_SINGLE = "key_is_single"
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMenuDialogBinding {
        // The view is not attached to the container here; the fragment adds it itself.
        return FragmentMenuDialogBinding.inflate(inflater, container, false)
    }
}

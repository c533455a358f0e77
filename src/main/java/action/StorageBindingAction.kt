/*
 * Each call casts the value to a nullable String and shows it in the size view picked by kind, so
 * null clears that view.
 */
package action

import binding.StorageBinding

/**
 * 存储页的大小文字：0 缓存，1 资源，其他 其他数据
 */
class StorageBindingAction(private val binding: StorageBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val text = value as String?
        when (kind) {
            0 -> binding.cacheView.text = text
            1 -> binding.resourcesView.text = text
            else -> binding.otherView.text = text
        }
    }
}

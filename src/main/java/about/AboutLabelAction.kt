/*
 * Each call fetches the activity's current view binding, casts it to AboutBinding and sets the one
 * text view chosen by the fixed kind.
 */
package about

import bindings.AboutBinding
import com.drameto.small.view.my.about.AboutActivity

/**
 * 关于页文字：0 备案号，其他 应用名与版本
 */
class AboutLabelAction(private val activity: AboutActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.getViewBinding() as AboutBinding
        when (kind) {
            // A null value clears the text, and a value that is not a String throws
            // ClassCastException.
            0 -> binding.icp.text = value as String?
            else -> binding.appName.text = value as String?
        }
    }
}

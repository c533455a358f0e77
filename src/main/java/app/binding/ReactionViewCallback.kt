/*
 * Works both as a plain function and as a LiveData Observer, with onChanged delegating to invoke.
 * Each call writes one value into the reaction screen binding. The kind fixed at construction
 * picks both the target view and the type the value is cast to.
 */
package app.binding

import androidx.lifecycle.Observer
import app.binding2.ReactionBinding
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.viewmodel.TitledItem
import com.drameto.tools.ColorTools
import com.drameto.tools.format

class ReactionViewCallback(private val binding: ReactionBinding, private val kind: Int) :
    (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        // Kinds 0 to 5 set the title select, badge visibility, status background, status color,
        // status title and best time; any other kind sets the average.
        when (kind) {
            3 -> (value as Int).also {
                // The Int is turned into a color by ColorTools.getColor rather than applied as a
                // raw color.
                binding.statusText.setTextColor(ColorTools.getColor(it))
            }

            4 -> (value as TitledItem).also {
                binding.statusText.text = it.title
            }

            2 -> (value as Int).also {
                binding.statusText.setBackgroundResource(it)
            }

            1 -> (value as Int).also {
                binding.badgeView.visibility = it
            }

            0 -> (value as MenuItemEntity).also {
                binding.titleSelect.setSelectText(it.title)
            }

            // Long times are turned into text with toString and placed into a formatted string
            // resource.
            5 -> (value as Long).also {
                binding.bestText.text = format(R.string.reaction_personal_best, it.toString())
            }

            else -> (value as Long).also {
                binding.averageText.text = format(R.string.reaction_average_speed, it.toString())
            }
        }
    }
}

/*
 * Converts a raw state value into something a view can show, with type (fixed at construction)
 * choosing the conversion. The result may be a drawable id, a visibility constant, a string,
 * styled text or a Boolean. Each branch casts its input to the type it expects, so passing the
 * wrong kind of value throws ClassCastException.
 */
package com.drameto.small.viewmodel

import android.view.View
import com.drameto.basis.R.color
import com.drameto.dialog.entity.MenuItemEntity
import com.drameto.small.R
import com.drameto.small.entity.AudioState
import com.drameto.tools.format
import com.drameto.tools.getString
import com.drameto.tools.setTextHighLight

class ViewStateMapper(
    val type: Int,
) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            0 -> {
                val editMode = p1 as Boolean
                if (editMode) {
                    R.drawable.icon_close
                } else {
                    R.drawable.icon_multiple_select
                }
            }

            1 -> {
                val item = p1 as MenuItemEntity
                if (item.id == 101) View.VISIBLE else View.GONE
            }

            2 -> {
                val item = p1 as MenuItemEntity
                // Id 101 and every id other than 102 give GONE, so only 102 is visible.
                if (item.id == 101) View.GONE else if (item.id == 102) View.VISIBLE else View.GONE
            }

            3 -> {
                val lx = p1 as Int
                // The bands are inclusive lux ranges. For example, 200 falls in 151..300 and picks
                // the fifth description, while anything above 1000 or below 0 picks the seventh.
                val desc = when (lx) {
                    in 0..3 -> getString(R.string.device_illumination_desc_sub_1)
                    in 4..10 -> getString(R.string.device_illumination_desc_sub_2)
                    in 11..50 -> getString(R.string.device_illumination_desc_sub_3)
                    in 51..150 -> getString(R.string.device_illumination_desc_sub_4)
                    in 151..300 -> getString(R.string.device_illumination_desc_sub_5)
                    in 301..1000 -> getString(R.string.device_illumination_desc_sub_6)
                    else -> getString(R.string.device_illumination_desc_sub_7)
                }
                val text = format(
                    R.string.device_illumination_result,
                    lx.toString(),
                    desc
                )
                // The lux number inside the formatted sentence is highlighted in the theme error
                // colour.
                setTextHighLight(lx.toString(), text, color.md_theme_error)
            }

            4 -> {
                val result = p1 as Int
                // A reading of 80 or more counts as a detection.
                if (result >= 80) getString(R.string.device_metal_detector_yes) else getString(R.string.device_metal_detector_no)
            }

            5 -> {
                p1 as AudioState
                // This is true only while playing; every other AudioState gives false.
                p1 == AudioState.PLAYING
            }

            6 -> {
                p1 as MenuItemEntity
                // INVISIBLE is used rather than GONE, so the view keeps its layout space when
                // hidden.
                if (p1.id == 102) View.VISIBLE else View.INVISIBLE
            }

            7 -> {
                p1 as Boolean
                if (p1) getString(R.string.vibrate_stop) else getString(R.string.vibrate_start)
            }

            8 -> {
                p1 as MenuItemEntity
                if (p1.id == 102) View.VISIBLE else View.GONE
            }

            9 -> {
                p1 as Int
                // Values of 90 and above, and anything below 0, share level 6. For example, 65
                // falls in 60..69 and gives level 4.
                when (p1) {
                    in 0..19 -> {
                        getString(R.string.volume_level_1)
                    }

                    in 20..39 -> {
                        getString(R.string.volume_level_2)
                    }

                    in 40..59 -> {
                        getString(R.string.volume_level_3)
                    }

                    in 60..69 -> {
                        getString(R.string.volume_level_4)
                    }

                    in 70..89 -> {
                        getString(R.string.volume_level_5)
                    }

                    in 90..99 -> {
                        getString(R.string.volume_level_6)
                    }

                    else -> {
                        getString(R.string.volume_level_6)
                    }
                }
            }

            else -> {
                // Any type outside 0 to 9 lands here and expects a Boolean.
                val result = p1 as Boolean
                if (result) getString(R.string.btn_volume_detection_stop) else getString(R.string.btn_volume_detection_start)
            }
        }
    }
}

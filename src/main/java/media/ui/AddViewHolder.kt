package media.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表首位的“添加”项：点击时申请读取权限（ClickHandler 类型 18）。
 */
class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

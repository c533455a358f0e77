package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ResourcesBinding
import app.binding2.DeviceInfoItemBinding
import app.binding2.FiveViewBinding
import app.binding2.FourViewBinding
import app.binding2.ImageFileBinding
import app.binding2.MonthItemBinding
import app.binding2.OvertimeItemBinding
import app.binding2.ThreeViewBinding
import app.binding2.TwoViewBinding
import com.drameto.small.custom.SmallTextView

/*
 * 列表条目的 ViewHolder：每个持有其条目布局的 binding，根 View 即 itemView。
 */

/** item_text：标题、内容 */
class TextHolder(val binding: ThreeViewBinding<SmallTextView, SmallTextView>) : RecyclerView.ViewHolder(binding.root)

/** item_card_note：创建日期、卡号、副标题、标题 */
class NoteHolder(val binding: FiveViewBinding<SmallTextView, SmallTextView, SmallTextView, SmallTextView>) :
    RecyclerView.ViewHolder(binding.root)

/** item_image_dissection（CustomSquareImageView）或 item_image（PhotoView） */
class ImageHolder(val binding: TwoViewBinding<*>) : RecyclerView.ViewHolder(binding.root)

/** item_feedback */
class FeedbackHolder(val binding: TwoViewBinding<*>) : RecyclerView.ViewHolder(binding.root)

/** item_feedback_info：说明、标题 */
class FeedbackInfoHolder(val binding: ThreeViewBinding<SmallTextView, SmallTextView>) : RecyclerView.ViewHolder(binding.root)

/** item_index_tools */
class ToolNameHolder(val binding: TwoViewBinding<*>) : RecyclerView.ViewHolder(binding.root)

/** item_about_license：修改说明、协议、项目说明、项目名 */
class LicenseHolder(val binding: FiveViewBinding<SmallTextView, SmallTextView, SmallTextView, SmallTextView>) :
    RecyclerView.ViewHolder(binding.root)

/** item_me_collect：副标题、标题、分类 */
class CollectHolder(val binding: FourViewBinding<SmallTextView, SmallTextView, SmallTextView>) :
    RecyclerView.ViewHolder(binding.root)

/** item_me_resources：文件夹名、说明、时间 */
class ResourceHolder(val binding: FourViewBinding<*, *, *>) : RecyclerView.ViewHolder(binding.root)

/** item_permission_setting：说明、标题 */
class PermissionHolder(val binding: ThreeViewBinding<SmallTextView, SmallTextView>) : RecyclerView.ViewHolder(binding.root)

/** item_tool：副标题、标题 */
class ToolHolder(val binding: ThreeViewBinding<SmallTextView, SmallTextView>) : RecyclerView.ViewHolder(binding.root)

/** item_tools：图标、副标题、标题 */
class ToolsHolder(val binding: FourViewBinding<*, *, *>) : RecyclerView.ViewHolder(binding.root)

/** item_conflate_gif：封面、大小 */
class ConflateGifHolder(val binding: ThreeViewBinding<*, *>) : RecyclerView.ViewHolder(binding.root)

/** item_image_compress */
class ImageCompressHolder(val binding: ImageFileBinding) : RecyclerView.ViewHolder(binding.root)

/** item_image_cut */
class ImageCutHolder(val binding: ImageFileBinding) : RecyclerView.ViewHolder(binding.root)

/** item_resources */
class ResourcesHolder(val binding: ResourcesBinding) : RecyclerView.ViewHolder(binding.root)

/** item_device_info_min_split / item_device_info_max_split：分割行，无内容 */
class SplitHolder(view: View) : RecyclerView.ViewHolder(view)

/** item_device_info_content */
class TitleHolder(val binding: DeviceInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

/** item_over_time_month */
class DayHolder(val binding: MonthItemBinding) : RecyclerView.ViewHolder(binding.root)

/** item_over_time_content */
class TableHolder(val binding: OvertimeItemBinding) : RecyclerView.ViewHolder(binding.root)

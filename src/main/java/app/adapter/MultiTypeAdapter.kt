/*
 * Builds and fills RecyclerView rows for one of twelve row layouts, chosen once per adapter
 * instance by an integer code fixed at construction. onCreateViewHolder inflates the layout for
 * that code, checks that each required child view exists, wraps the views in a binding object and
 * wraps that in a matching holder. onBindViewHolder switches on the same code, casts the holder
 * and the row item back to the expected types, and copies the item's fields into the views.
 * Because both methods read the same private field, the holder built in one always matches the
 * cast in the other. Each row item must be of the entity class its code expects, or the cast
 * throws ClassCastException.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FiveViewBinding
import app.binding2.FourViewBinding
import app.binding2.ThreeViewBinding
import app.binding2.TwoViewBinding
import app.card.dao.Card
import app.entity.file.FileFolderEntity
import app.entity.file.LicenseData
import app.entity.file.PermissionSettingEntity
import recycler.ItemAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drameto.small.R
import com.drameto.small.custom.CustomSquareImageView
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.BottomDialogTextEntity
import com.drameto.small.entity.FeedbackItemListEntity
import com.drameto.small.entity.FeedbackListEntity
import com.drameto.small.entity.ToolEntity
import com.drameto.small.entity.db.Collect
import com.drameto.tools.DateTimeTools
import com.drameto.tools.getString
import android.view.View
import androidx.viewbinding.ViewBindings
/**
 * Plain string joining, used only to build the missing-view error messages below.
 */
private fun String.concat(other: String) = this + other

/**
 * One adapter for several lists; [viewType] picks the item layout and how each row is bound.
 */
class MultiTypeAdapter : ItemAdapter {
    /**
     * Layout code fixed for the adapter's lifetime: 0 to 10 each pick their own layout and holder,
     * and any other value falls to the final else branch in both methods. Every row in one adapter
     * therefore shares one layout.
     */
    private val viewType: Int

    /**
     * Passes no list up to ItemAdapter, so the list comes from ItemAdapter's own handling.
     */
    constructor(type: Int) {
        viewType = type
    }

    constructor(type: Int, list: List<*>) : super(list) {
        viewType = type
    }

    /**
     * With no code given, the adapter uses code 5, the single-title tool-name row.
     */
    constructor(list: List<*>) : super(list) {
        viewType = 5
    }

    /**
     * The layout is picked from the field this.viewType, not from the viewType parameter, so a
     * per-position type reported elsewhere has no effect on which layout is inflated.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch follows the same pattern: inflate without attaching to parent, then look up
        // each required child view in order. viewId always holds the id of the last lookup, so
        // when a lookup returns null, the exception message names exactly that missing view. For
        // example, if tv_text_msg is found but tv_text_title is not, the message reports
        // tv_text_title.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)
                var viewId = R.id.tv_text_msg
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 != null) {
                    viewId = R.id.tv_text_title
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        // The root must really be a LinearLayoutCompat; the cast throws
                        // ClassCastException if the layout's root is another type.
                        val binding = ThreeViewBinding(view as LinearLayoutCompat, view1, view2, 3)
                        return TextHolder(binding)
                    }
                }
                // Reached only when one of the nested lookups returned null, since every
                // successful path returns earlier.
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_card_note, parent, false)
                var viewId = R.id.btn_copy
                // The copy button is only checked for presence and is not passed into the binding,
                // so a layout without it still fails here.
                if ((ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?) != null) {
                    viewId = R.id.tv_create_data
                    val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view1 != null) {
                        viewId = R.id.tv_note_number
                        val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                        if (view2 != null) {
                            viewId = R.id.tv_note_sub_title
                            val view3 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                            if (view3 != null) {
                                viewId = R.id.tv_note_title
                                val view4 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                                if (view4 != null) {
                                    val binding =
                                        FiveViewBinding(view as LinearLayoutCompat, view1, view2, view3, view4, 1)
                                    return NoteHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            2 -> {
                // Unlike the other branches, this one casts the root to the plain framework
                // LinearLayout rather than LinearLayoutCompat.
                val view = LayoutInflater.from(context).inflate(R.layout.item_image_dissection, parent, false)
                val viewId = R.id.iv_item
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as CustomSquareImageView?
                if (view1 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                    )
                }
                // Only the square image view is kept, and it is the one later loaded through Glide
                // in the matching bind branch.
                val binding = TwoViewBinding(2, view as LinearLayout, view1)
                return ImageHolder(binding)
            }

            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false)
                val viewId = R.id.tv_feedback_title
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                    )
                }
                val binding = TwoViewBinding(0, view as LinearLayoutCompat, view1)
                return FeedbackHolder(binding)
            }

            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_feedback_info, parent, false)
                var viewId = R.id.tv_feedback_info_desc
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 != null) {
                    viewId = R.id.tv_feedback_info_title
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        val binding = ThreeViewBinding(view as LinearLayoutCompat, view1, view2, 1)
                        return FeedbackInfoHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            5 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_index_tools, parent, false)
                val viewId = R.id.tv_tools_name
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatTextView?
                if (view1 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                    )
                }
                val binding = TwoViewBinding(3, view as LinearLayoutCompat, view1)
                return ToolNameHolder(binding)
            }

            6 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_about_license, parent, false)
                var viewId = R.id.tv_license_modify
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 != null) {
                    viewId = R.id.tv_license_type
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        viewId = R.id.tv_project_desc
                        val view3 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                        if (view3 != null) {
                            viewId = R.id.tv_project_title
                            val view4 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                            if (view4 != null) {
                                val binding =
                                    FiveViewBinding(view as LinearLayoutCompat, view1, view2, view3, view4, 0)
                                return LicenseHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            7 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_me_collect, parent, false)
                var viewId = R.id.tv_item_sub
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 != null) {
                    viewId = R.id.tv_item_title
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        viewId = R.id.tv_item_type
                        val view3 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                        if (view3 != null) {
                            val binding = FourViewBinding(view as LinearLayoutCompat, view1, view2, view3, 0)
                            return CollectHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            8 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_me_resources, parent, false)
                var viewId = R.id.tv_file_name
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 != null) {
                    viewId = R.id.tv_file_name_desc
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        viewId = R.id.tv_time
                        val view3 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                        if (view3 != null) {
                            val binding = FourViewBinding(view as LinearLayoutCompat, view1, view2, view3, 5)
                            return ResourceHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            9 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_permission_setting, parent, false)
                var viewId = R.id.btn_to_setting
                // As in code 1, the settings button container only has to exist; the binding keeps
                // just the two text views.
                if ((ViewBindings.findChildViewById<View>(view, viewId) as LinearLayoutCompat?) != null) {
                    viewId = R.id.tv_sub
                    val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view1 != null) {
                        viewId = R.id.tv_title
                        val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                        if (view2 != null) {
                            val binding = ThreeViewBinding(view as LinearLayoutCompat, view1, view2, 2)
                            return PermissionHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            10 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false)
                var viewId = R.id.tv_tool_sub_title
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                if (view1 != null) {
                    viewId = R.id.tv_tool_title
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        val binding = ThreeViewBinding(view as LinearLayoutCompat, view1, view2, 4)
                        return ToolHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }

            else -> {
                // Fallback for every code outside 0 to 10. Its binding holds an icon view plus
                // subtitle and title text views.
                val view = LayoutInflater.from(context).inflate(R.layout.item_tools, parent, false)
                var viewId = R.id.iv_custom_root_icon
                val view1 = ViewBindings.findChildViewById<View>(view, viewId) as AppCompatImageView?
                if (view1 != null) {
                    viewId = R.id.tv_custom_root_subtitle
                    val view2 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                    if (view2 != null) {
                        viewId = R.id.tv_custom_root_title
                        val view3 = ViewBindings.findChildViewById<View>(view, viewId) as SmallTextView?
                        if (view3 != null) {
                            val binding = FourViewBinding(view as LinearLayoutCompat, view1, view2, view3, 6)
                            return ToolsHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".concat(view.resources.getResourceName(viewId))
                )
            }
        }
    }

    /**
     * Holder casts succeed because onCreateViewHolder built the holder from the same field.
     * Content is cast to the entity class for the code; a null content either skips binding
     * entirely (codes 1, 2, 6, 8) or sets the views to null text, depending on the branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, content: Any?) {
        when (viewType) {
            0 -> {
                val tHolder = holder as TextHolder
                // A null item leaves both text views set to null text rather than keeping the
                // values from a recycled row.
                val dialogItem = content?.let { it as BottomDialogTextEntity }
                tHolder.binding.apply {
                    view2.text = dialogItem?.title
                    view1.text = dialogItem?.msg
                }
            }

            1 -> {
                val nHolder = holder as NoteHolder
                val item = content?.let { it as Card }
                // Binding is skipped for a null card, so a recycled view keeps whatever the
                // previous row set.
                if (item != null) {
                    nHolder.binding.apply {
                        view4.text = item.title
                        view3.text = item.description

                        // group the number in blocks of four characters
                        val origin = item.number
                        // Appends a space after every full block of four characters. For example,
                        // "123456" becomes "1234 56", and "12345678" becomes "1234 5678 " with a
                        // space after the last block too.
                        val spaceSrc = StringBuilder()
                        var spaceCount = 0
                        // Iterates over indices, so each character is read with origin[char],
                        // where char holds an index, not a character.
                        for (char in origin.indices) {
                            spaceCount++
                            spaceSrc.append(origin[char])
                            // The counter resets after each space, so blocks stay exactly four
                            // characters long regardless of the total length.
                            if (spaceCount >= 4) {
                                spaceSrc.append(" ")
                                spaceCount = 0
                            }
                        }
                        view2.text = spaceSrc.toString()
                        // Only the date part of the entity returned by DateTimeTools is shown; the
                        // createTime value is converted there.
                        view1.text = DateTimeTools.toDateEntity(item.createTime).date
                    }
                }
            }

            2 -> {
                val iHolder = holder as ImageHolder
                val title = content?.let { it as Bitmap }
                // A null bitmap leaves the image untouched.
                if (title != null) {
                    context.let {
                        val image = iHolder.binding.view1 as CustomSquareImageView
                        // Disk caching is turned off for this in-memory bitmap. Glide is bound to
                        // the context, so its lifetime follows the context, not the view.
                        Glide.with(it).load(title)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(image)
                    }
                }
            }

            3 -> {
                val fHolder = holder as FeedbackHolder
                // A null item writes null text into the single title view.
                val title = content?.let { it as FeedbackListEntity }
                (fHolder.binding.view1 as SmallTextView).text = title?.title
            }

            4 -> {
                val fInfoHolder = holder as FeedbackInfoHolder
                val infoItem = content?.let { it as FeedbackItemListEntity }
                fInfoHolder.binding.apply {
                    // Rows are numbered from the adapter position, so position 0 with issue_key
                    // "Cause" shows "1.Cause". The number follows position, not any field of the
                    // item.
                    view2.text = (position + 1).toString() + "." + infoItem?.issue_key
                    view1.text = infoItem?.issue_value
                }
            }

            5 -> {
                val toolNameHolder = holder as ToolNameHolder
                // Same entity type as code 10, but only the title is shown here.
                val title = content?.let { it as ToolEntity }
                (toolNameHolder.binding.view1 as AppCompatTextView).text = title?.title
            }

            6 -> {
                val lHolder = holder as LicenseHolder
                val item = content?.let { it as LicenseData }
                // Binding is skipped for a null license entry.
                if (item != null) {
                    lHolder.binding.apply {
                        view4.text = item.title
                        view3.text = item.desc
                        view2.text = item.type
                        // view1 always gets the same resource string, whatever the item contains.
                        view1.text = getString(R.string.no)
                    }
                }
            }

            7 -> {
                val collectHolder = holder as CollectHolder
                val item = content?.let { it as Collect }
                collectHolder.binding.apply {
                    view2.text = item?.toolName
                    val id = item?.toolId
                    // Maps the tool id to a category label by its thousands range. For example,
                    // 2500 gives video_edit, 5999 gives device_edit, and 6000 or 999 gives
                    // other_edit. A null item or null id matches no range, so it also gets
                    // other_edit.
                    val type = when {
                        id in 1000..1999 -> getString(R.string.image_edit)
                        id in 2000..2999 -> getString(R.string.video_edit)
                        id in 3000..3999 -> getString(R.string.find_edit)
                        id in 4000..4999 -> getString(R.string.record_edit)
                        id in 5000..5999 -> getString(R.string.device_edit)
                        else -> getString(R.string.other_edit)
                    }
                    view3.text = type
                    view1.text = item?.toolSubName
                }
            }

            8 -> {
                val resourceHolder = holder as ResourceHolder
                val file = content?.let { it as FileFolderEntity }
                // Binding is skipped for a null file entry. The third line joins the time and the
                // size with a separator and a fixed suffix.
                if (file != null) {
                    resourceHolder.binding.apply {
                        (view1 as SmallTextView).text = file.fileName
                        (view2 as SmallTextView).text = file.fileNameDesc
                        (view3 as SmallTextView).text = "${file.fileTime} | ${file.size}项"
                    }
                }
            }

            9 -> {
                val pHolder = holder as PermissionHolder
                // A null item writes null into both the title and description views.
                val permissionItem = content?.let { it as PermissionSettingEntity }
                pHolder.binding.apply {
                    view2.text = permissionItem?.title
                    view1.text = permissionItem?.desc
                }
            }

            10 -> {
                val tHolder = holder as ToolHolder
                // Uses the same ToolEntity as code 5, but fills both the title and the subtitle.
                val item = content?.let { it as ToolEntity }
                tHolder.binding.apply {
                    view2.text = item?.title
                    view1.text = item?.subTitle
                }
            }

            else -> {
                val tHolder = holder as ToolsHolder
                // ToolsTypeEntity is not imported, so it resolves from this package.
                val item = content?.let { it as ToolsTypeEntity }
                // When the item or its icon is null, setImageResource receives 0 instead of a real
                // drawable id.
                tHolder.binding.apply {
                    (view3 as SmallTextView).text = item?.name
                    (view2 as SmallTextView).text = item?.subTitle
                    (view1 as AppCompatImageView).setImageResource(item?.icon ?: 0)
                }
            }
        }
    }
}

/*
 * Adapts a list of media rows whose layout is chosen once per adapter by the constructor, not per
 * item: 0 GIF-merge frames, 1 compress rows, 2 crop rows, 3 album resources, and any other value
 * full-size zoomable images. onCreateViewHolder inflates the matching layout and looks up each
 * required child by id, throwing when one is absent. onBindViewHolder casts the item to the
 * matching entity and loads covers through Glide with a shared rounded-corner shape. The payload
 * overload rebinds fully, then re-applies only the status or selection views named by the
 * payloads, and selectedItems reads back the ticked album rows.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.getstream.photoview.PhotoView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.drameto.small.R
import com.drameto.small.custom.SmallTextView
import com.drameto.small.entity.FileType
import com.drameto.tools.ConvertTools
import com.drameto.tools.getString
import recycler.ItemAdapter
import app.binding.ResourcesBinding
import app.binding2.ImageFileBinding
import app.binding2.ThreeViewBinding
import app.binding2.TwoViewBinding
import app.dispatch.ListenerDispatcher
import app.entity.file.AlbumListEntity
import app.entity.file.ConflateGifEntity
import app.entity.file.ImageCompressEntity
import app.entity.file.ImageCutEntity
import android.view.View
import androidx.viewbinding.ViewBindings
class MediaListAdapter : ItemAdapter {
    /**
     * Drives both view creation and binding, so every row of one adapter uses the same layout.
     */
    private val viewType: Int
    /**
     * Rounded shape with 4dp corners, built by the constructors for types 0..3 and read with !! in
     * their bind branches; the list-only constructor leaves it null, which its type-4 bind branch
     * never touches.
     */
    private var shapeModel: ShapeAppearanceModel? = null

    /**
     * A plain list selects type 4, the else branches: full-size PhotoView pages with no shape
     * model.
     */
    constructor(data: List<Any>) : super(data) {
        viewType = 4
    }

    /**
     * The no-argument constructor selects type 0, the GIF-merge frames.
     */
    constructor() : super() {
        viewType = 0
        setupAdapter()
        shapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ConvertTools.toDpPx(4F).toFloat())
            .build()
    }

    constructor(data: ArrayList<Any>, viewType: Int) : super(data) {
        this.viewType = viewType
        // Type 3 skips setupAdapter but still gets the shape model, since its cover is rounded
        // too.
        if (viewType != 3) {
            setupAdapter()
        }
        shapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ConvertTools.toDpPx(4F).toFloat())
            .build()
    }

    /**
     * 编辑类列表（0..2）的准备：行点击、长按与子 View 点击由 ItemAdapter 在创建 ViewHolder 时挂上，
     * 这里没有别的设置。
     */
    private fun setupAdapter() {}

    /**
     * The viewType argument supplied by RecyclerView is ignored; this.viewType picks the layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_conflate_gif, parent, false)
                // id always holds the most recently looked-up id, so the exception below names the
                // first child that was missing; if the cover is absent, for example, the message
                // names iv_file_cover.
                var id = R.id.btn_drag
                // The drag handle is only checked for presence; it is not kept in the binding.
                if ((ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?) != null) {
                    id = R.id.iv_file_cover
                    val cover = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                    if (cover != null) {
                        id = R.id.tv_image_size
                        val size = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (size != null) {
                            // The root must be a LinearLayoutCompat, or the cast throws
                            // ClassCastException.
                            return ConflateGifHolder(ThreeViewBinding(view as LinearLayoutCompat, cover, size, 5))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_image_compress, parent, false)
                // Compress and crop rows look up the same four child ids and differ only in their
                // layout, holder class and the last ImageFileBinding argument.
                var id = R.id.iv_cover
                val cover = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                if (cover != null) {
                    id = R.id.tv_file_compress
                    val compressStatus = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (compressStatus != null) {
                        id = R.id.tv_file_name
                        val fileName = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (fileName != null) {
                            id = R.id.tv_file_size
                            val fileSize = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                            if (fileSize != null) {
                                return ImageCompressHolder(
                                    ImageFileBinding(view as LinearLayoutCompat, cover, compressStatus, fileName, fileSize, 0)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_image_cut, parent, false)
                var id = R.id.iv_cover
                val cover = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                if (cover != null) {
                    id = R.id.tv_file_compress
                    val compressStatus = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                    if (compressStatus != null) {
                        id = R.id.tv_file_name
                        val fileName = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (fileName != null) {
                            id = R.id.tv_file_size
                            val fileSize = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                            if (fileSize != null) {
                                return ImageCutHolder(
                                    ImageFileBinding(view as LinearLayoutCompat, cover, compressStatus, fileName, fileSize, 1)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            3 -> {
                // Resource rows need five children: cover, radio, name, size and time.
                val view = LayoutInflater.from(context).inflate(R.layout.item_resources, parent, false)
                var id = R.id.iv_file_cover
                val cover = ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                if (cover != null) {
                    id = R.id.iv_radio
                    val radio = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
                    if (radio != null) {
                        id = R.id.tv_file_name
                        val name = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                        if (name != null) {
                            id = R.id.tv_file_Size
                            val size = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                            if (size != null) {
                                id = R.id.tv_file_time
                                val time = ViewBindings.findChildViewById<View>(view, id) as SmallTextView?
                                if (time != null) {
                                    // ResourcesBinding is filled field by field rather than
                                    // through a constructor, and the root must be a
                                    // ConstraintLayout.
                                    val binding = ResourcesBinding()
                                    binding.root = view as ConstraintLayout
                                    binding.cover = cover
                                    binding.radio = radio
                                    binding.name = name
                                    binding.size = size
                                    binding.time = time
                                    return ResourcesHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
                val id = R.id.iv_image
                val photo = ViewBindings.findChildViewById<View>(view, id) as PhotoView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                val holder = ImageHolder(TwoViewBinding(1, view as FrameLayout, photo))
                (holder.binding.view1 as PhotoView).setOnLongClickListener(ImageLongClickListener(this))
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        when (viewType) {
            0 -> (holder as ConflateGifHolder).binding.apply {
                // A null item returns from apply only, leaving whatever a recycled row showed
                // before.
                val conflateGifEntity = item as ConflateGifEntity? ?: return@apply
                (view2 as SmallTextView).text = conflateGifEntity.size
                val cover = view1 as ShapeableImageView
                Glide.with(context).load(conflateGifEntity.file).into(cover)
                // The shape is set after the Glide request is started, and it depends on a
                // constructor having built shapeModel.
                cover.shapeAppearanceModel = shapeModel!!
            }

            1 -> (holder as ImageCompressHolder).binding.apply {
                val imgCompress = item as ImageCompressEntity? ?: return@apply
                // A null uri skips the load, so the cover keeps its previous image.
                imgCompress.uri?.let { Glide.with(context).load(it).into(cover) }
                cover.shapeAppearanceModel = shapeModel!!
                fileName.text = imgCompress.fileName
                fileSize.text = imgCompress.fileLength
                // Shows one of two string resources chosen by isCompress.
                compressStatus.text = if (imgCompress.isCompress) {
                    getString(R.string.image_compress_compressed)
                } else getString(R.string.image_compress_uncompressed)
            }

            2 -> (holder as ImageCutHolder).binding.apply {
                val imgCompress = item as ImageCutEntity? ?: return@apply
                imgCompress.uri?.let { Glide.with(context).load(it).into(cover) }
                cover.shapeAppearanceModel = shapeModel!!
                fileName.text = imgCompress.fileName
                fileSize.text = imgCompress.fileLength
                // Crop rows show fixed literals instead of string resources.
                compressStatus.text = if (imgCompress.isCut) {
                    "已裁剪"
                } else "未裁剪"
            }

            3 -> (holder as ResourcesHolder).binding.apply {
                val resources = item as AlbumListEntity? ?: return@apply
                val coverView = cover as ShapeableImageView
                coverView.shapeAppearanceModel = shapeModel!!
                // Music files always show the music icon; other entries load the file itself when
                // nameLazy yields true and the folder icon otherwise.
                when (resources.fileType) {
                    FileType.MUSIC -> Glide.with(context).load(R.drawable.icon_music).into(coverView)
                    else -> if (resources.nameLazy.value) {
                        Glide.with(context).load(resources.file).into(coverView)
                    } else Glide.with(context).load(R.drawable.icon_folder).into(coverView)
                }
                (name as SmallTextView).text = resources.fileName
                (time as SmallTextView).text = resources.fileTime
                (size as SmallTextView).text = resources.pathLazy.value
                (radio as AppCompatImageView).isVisible = resources.isSwitchMode
                (radio as AppCompatImageView).isSelected = resources.isSelect
            }

            else -> (holder as ImageHolder).binding.apply {
                // A null bitmap loads nothing, so the PhotoView keeps its earlier image.
                val bitmap = item as Bitmap?
                if (bitmap != null) {
                    Glide.with(context).load(bitmap).into(view1 as PhotoView)
                }
            }
        }
    }

    /**
     * Each typed branch first does a full bind, so a payload only re-applies fields already set
     * there; unknown payloads are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, item: Any?, payloads: MutableList<Any>
    ) {
        when (viewType) {
            1 -> {
                // The item is cast once so the payload loop can reuse it after the full bind.
                val imgCompress = item as ImageCompressEntity?
                onBindViewHolder(holder, position, imgCompress)
                // "compress_result" refreshes the size and status, the fields that change after
                // compression.
                payloads.forEach { payload ->
                    when (payload) {
                        "compress_result" -> if (imgCompress != null) {
                            (holder as ImageCompressHolder).binding.apply {
                                fileSize.text = imgCompress.fileLength
                                compressStatus.text = if (imgCompress.isCompress) {
                                    getString(R.string.image_compress_compressed)
                                } else getString(R.string.image_compress_uncompressed)
                            }
                        }
                    }
                }
            }

            2 -> {
                // Crop rows react to the same "compress_result" payload and refresh the crop
                // status from isCut.
                val imgCompress = item as ImageCutEntity?
                onBindViewHolder(holder, position, imgCompress)
                payloads.forEach { payload ->
                    when (payload) {
                        "compress_result" -> if (imgCompress != null) {
                            (holder as ImageCutHolder).binding.apply {
                                fileSize.text = imgCompress.fileLength
                                compressStatus.text = if (imgCompress.isCut) {
                                    "已裁剪"
                                } else "未裁剪"
                            }
                        }
                    }
                }
            }

            3 -> {
                val resources = item as AlbumListEntity?
                onBindViewHolder(holder, position, resources)
                // After the full bind, a null item stops before the payload loop so the radio is
                // not touched.
                resources ?: return
                // Each payload is checked against both keys independently, so a list holding
                // "switch_mode" and "select_mode" updates both the radio's visibility and its
                // selected state.
                payloads.forEach { payload ->
                    if ("switch_mode" == payload) {
                        (holder as ResourcesHolder).binding.apply {
                            (radio as AppCompatImageView).isVisible = resources.isSwitchMode
                        }
                    }
                    // The selected flag is applied even while the radio is hidden; visibility is
                    // set separately by "switch_mode".
                    if ("select_mode" == payload) {
                        (holder as ResourcesHolder).binding.apply {
                            (radio as AppCompatImageView).isSelected = resources.isSelect
                        }
                    }
                }
            }

            else -> super.onBindViewHolder(holder, position, item, payloads)
        }
    }

    /**
     * Builds a new list on every access, keeping only rows with both isSwitchMode and isSelect
     * true; a row that is selected while switch mode is off is skipped, and no matches give an
     * empty list. Each element is cast to AlbumListEntity as it is visited, so this getter suits
     * type-3 adapters only.
     */
    val selectedItems: ArrayList<AlbumListEntity> get() {
        val newList = arrayListOf<AlbumListEntity>()
        (items as List<AlbumListEntity>).forEach { item: AlbumListEntity ->
            if (item.isSwitchMode && item.isSelect) {
                newList.add(item)
            }
        }
        return newList
    }
}

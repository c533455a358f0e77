/*
 * Catalogue of tools: a singleton list pairs each numeric id with title and subtitle strings and
 * the Activity class that opens it. Callers resolve an id strictly, getting the class or an
 * exception, or leniently, getting the entity or null. Collection changes are announced through an
 * in-app broadcast carrying the Collect record and a type code, so registered listeners can
 * refresh. The list is filled once, when the object is first touched.
 */
package com.drameto.small.utils

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drameto.small.R
import com.drameto.small.entity.ToolEntity
import com.drameto.small.entity.db.Collect
import com.drameto.small.view.tools.device.DeviceInfoActivity
import com.drameto.small.view.tools.device.IlluminationActivity
import com.drameto.small.view.tools.device.LevelActivity
import com.drameto.small.view.tools.device.MetalDetectorActivity
import com.drameto.small.view.tools.device.VibrateActivity
import com.drameto.small.view.tools.device.WallpaperActivity
import com.drameto.small.view.tools.find.BodyMassIndexActivity
import com.drameto.small.view.tools.find.ColorBlindnessActivity
import com.drameto.small.view.tools.find.ConvertColorActivity
import com.drameto.small.view.tools.find.ConvertDecimalActivity
import com.drameto.small.view.tools.find.ConvertLetterActivity
import com.drameto.small.view.tools.find.ConvertRMBActivity
import com.drameto.small.view.tools.find.ConvertTextOrderActivity
import com.drameto.small.view.tools.find.CreateRandomActivity
import com.drameto.small.view.tools.find.FindDateActivity
import com.drameto.small.view.tools.find.FindKeyActivity
import com.drameto.small.view.tools.find.FindZodiacActivity
import com.drameto.small.view.tools.image.AnalysisGifActivity
import com.drameto.small.view.tools.image.GridImageActivity
import com.drameto.small.view.tools.image.ImageClipperActivity
import com.drameto.small.view.tools.image.ImageComposeActivity
import com.drameto.small.view.tools.image.ImageFiltersActivity
import com.drameto.small.view.tools.image.ImageInformationActivity
import com.drameto.small.view.tools.image.ImageReduceActivity
import com.drameto.small.view.tools.image.PdfRendererActivity
import com.drameto.small.view.tools.image.QuickResponseActivity
import com.drameto.small.view.tools.image.RoundImageActivity
import com.drameto.small.view.tools.image.SolidColorActivity
import com.drameto.small.view.tools.note.CardActivity
import com.drameto.small.view.tools.note.OvertimeActivity
import com.drameto.small.view.tools.other.LedActivity
import com.drameto.small.view.tools.other.ReactionActivity
import com.drameto.small.view.tools.other.VolumeDetectionActivity
import com.drameto.small.view.tools.other.WoodenFishActivity
import com.drameto.small.view.tools.video.AudioTrackActivity
import com.drameto.small.view.tools.video.VideoCoverActivity
import com.drameto.small.view.tools.video.VideoTrackActivity
import com.drameto.tools.EaseToolHelp
import com.drameto.tools.getString

object ToolRegistry {

    @JvmField
    val tools: ArrayList<ToolEntity> = ArrayList()

    /**
     * Ids are grouped by thousands, matching each Activity's package: 1xxx image, 2xxx video, 3xxx
     * find, 4xxx note, 5xxx device, 6xxx other. They are not contiguous; 1010 is absent. Nothing
     * checks uniqueness. getString runs once per entry here, at initialisation, and not on each
     * lookup.
     */
    init {
        // 创建纯色图  1001
        tools.add(ToolEntity(1001, getString(R.string.create_color_image), getString(R.string.create_color_image_sub), SolidColorActivity::class.java))
        // 创建圆形图   1002
        tools.add(ToolEntity(1002, getString(R.string.round_image), getString(R.string.round_image_sub), RoundImageActivity::class.java))
        // 图片压缩     1003
        tools.add(ToolEntity(1003, getString(R.string.image_compress), getString(R.string.image_compress_sub), ImageReduceActivity::class.java))
        // 图片区域裁剪   1004
        tools.add(ToolEntity(1004, getString(R.string.image_cut), getString(R.string.image_cut_sub), ImageClipperActivity::class.java))
        //  图像九宫格切割  1005
        tools.add(ToolEntity(1005, getString(R.string.image_dissection), getString(R.string.image_dissection_sub), GridImageActivity::class.java))
        // 图像信息查看   1006
        tools.add(ToolEntity(1006, getString(R.string.image_info), getString(R.string.image_info_sub), ImageInformationActivity::class.java))
        // 图片滤镜效果   1007
        tools.add(ToolEntity(1007, getString(R.string.image_filter), getString(R.string.image_filter_sub), ImageFiltersActivity::class.java))
        // GIF 合成    1008
        tools.add(ToolEntity(1008, getString(R.string.conflate_gif), getString(R.string.conflate_gif_sub), ImageComposeActivity::class.java))
        // GIF 动图分解 1009
        tools.add(ToolEntity(1009, getString(R.string.disassemble_gif), getString(R.string.disassemble_gif_sub), AnalysisGifActivity::class.java))
        // 加载PDF文件   1011
        tools.add(ToolEntity(1011, getString(R.string.load_pdf_title), getString(R.string.load_pdf_title_sub), PdfRendererActivity::class.java))
        // 二维码 1012
        tools.add(ToolEntity(1012, getString(R.string.qr_code_title), getString(R.string.qr_code_title_sub), QuickResponseActivity::class.java))

        // 获取视频封面   2001
        tools.add(ToolEntity(2001, getString(R.string.video_cover), getString(R.string.video_cover_sub), VideoCoverActivity::class.java))
        //  提取音频     2002
        tools.add(ToolEntity(2002, getString(R.string.video_audio), getString(R.string.video_audio_sub), AudioTrackActivity::class.java))
        // 分离视频     2003
        tools.add(ToolEntity(2003, getString(R.string.video_video), getString(R.string.video_video_sub), VideoTrackActivity::class.java))

        // 查找按键   3001
        tools.add(ToolEntity(3001, getString(R.string.find_key), getString(R.string.find_key_sub), FindKeyActivity::class.java))
        // 身体质量指数       3002
        tools.add(ToolEntity(3002, getString(R.string.find_bim), getString(R.string.find_bim_sub), BodyMassIndexActivity::class.java))
        // 查找属性          3003
        tools.add(ToolEntity(3003, getString(R.string.find_zodiac), getString(R.string.find_zodiac_sub), FindZodiacActivity::class.java))
        // 查找日期          3004
        tools.add(ToolEntity(3004, getString(R.string.find_date), getString(R.string.find_date_sub), FindDateActivity::class.java))
        // 大小写英文互转  3005
        tools.add(ToolEntity(3005, getString(R.string.convert_letter), getString(R.string.convert_letter_sub), ConvertLetterActivity::class.java))
        // 人民币 & 数字互转  3006
        tools.add(ToolEntity(3006, getString(R.string.convert_rmb), getString(R.string.convert_rmb_sub), ConvertRMBActivity::class.java))
        // 进制转换        3007
        tools.add(ToolEntity(3007, getString(R.string.convert_decimal), getString(R.string.convert_decimal_sub), ConvertDecimalActivity::class.java))
        // 文字排序     3008
        tools.add(ToolEntity(3008, getString(R.string.convert_text_order), getString(R.string.convert_text_order_sub), ConvertTextOrderActivity::class.java))
        // 随机生成器        3009
        tools.add(ToolEntity(3009, getString(R.string.create_random), getString(R.string.create_random_sub), CreateRandomActivity::class.java))
        // 颜色格式转换    3010
        tools.add(ToolEntity(3010, getString(R.string.convert_color), getString(R.string.convert_color_sub), ConvertColorActivity::class.java))
        // 色盲测试       3011
        tools.add(ToolEntity(3011, getString(R.string.color_blindness), getString(R.string.color_blindness_sub), ColorBlindnessActivity::class.java))

        // 卡片   4001
        tools.add(ToolEntity(4001, getString(R.string.note_card), getString(R.string.note_card_sub), CardActivity::class.java))
        // 加班   4002
        tools.add(ToolEntity(4002, getString(R.string.note_work), getString(R.string.note_work_sub), OvertimeActivity::class.java))

        // 照明              5001
        tools.add(ToolEntity(5001, getString(R.string.device_illumination), getString(R.string.device_illumination_sub), IlluminationActivity::class.java))
        // 设备信息         5002
        tools.add(ToolEntity(5002, getString(R.string.device_info), getString(R.string.device_info_sub), DeviceInfoActivity::class.java))
        // 金属探测仪       5003
        tools.add(ToolEntity(5003, getString(R.string.device_metal_detector), getString(R.string.device_metal_detector_sub), MetalDetectorActivity::class.java))
        // 水平仪         5004
        tools.add(ToolEntity(5004, getString(R.string.device_level), getString(R.string.device_level_sub), LevelActivity::class.java))
        // 震动      5005
        tools.add(ToolEntity(5005, getString(R.string.device_vibrate), getString(R.string.device_vibrate_sub), VibrateActivity::class.java))
        // 壁纸     5006
        tools.add(ToolEntity(5006, getString(R.string.wallpaper), getString(R.string.wallpaper_sub), WallpaperActivity::class.java))

        // LED    6001
        tools.add(ToolEntity(6001, getString(R.string.other_led), getString(R.string.other_led_sub), LedActivity::class.java))
        // 电子木鱼   6002
        tools.add(ToolEntity(6002, getString(R.string.wooden_fish_title), getString(R.string.wooden_fish_title_sub), WoodenFishActivity::class.java))
        // 分贝计    6003
        tools.add(ToolEntity(6003, getString(R.string.volume_detection_title), getString(R.string.volume_detection_title_sub), VolumeDetectionActivity::class.java))
        // 测试你的反应能力  6004
        tools.add(ToolEntity(6004, getString(R.string.reaction_test), getString(R.string.reaction_test_sub), ReactionActivity::class.java))
    }

    /**
     * Strict lookup for places where the tool must exist: a linear scan by id that returns the
     * Activity class to start. An unknown id, such as 1010, throws NullPointerException with a
     * user-facing message. Callers holding possibly stale ids must catch it or use findTool
     * instead.
     */
    @JvmStatic
    fun findToolClass(id: Int): Class<*> {
        // find returns the first match, so if two entries ever share an id, the one added earlier
        // wins.
        val entity = this.tools.find { it.id == id }
            ?: throw NullPointerException("当前工具已下架，请联系客服")
        return entity.cls
    }

    /**
     * Lenient lookup with the same scan as findToolClass, but it returns null for unknown ids. For
     * example, findTool(1010) is null, while findTool(1001) is the SolidColorActivity entry.
     */
    @JvmStatic
    fun findTool(id: Int): ToolEntity? {
        return this.tools.find { it.id == id }
    }

    /**
     * Notifies in-process listeners that a collection entry changed. type is passed through
     * unchanged as action_type, so its meaning is defined by the receivers. LocalBroadcastManager
     * keeps delivery inside the app, and receivers must register on the same manager for this
     * action.
     */
    @JvmStatic
    fun sendCollectChange(addTool: Collect, type: Int) {
        // getInstance hands back one shared manager per process, so sender and receivers meet on
        // the same instance.
        val manager = LocalBroadcastManager.getInstance(EaseToolHelp.getContext())
        val intent = Intent()
        // Receivers filter on this exact action string, so renaming it here requires the same
        // change where they register.
        intent.setAction("broadcast_collect_change")
        // This putExtra overload resolves only because Collect is Parcelable or Serializable.
        // Receivers have to read it back with the matching getter.
        intent.putExtra("action_data", addTool)
        intent.putExtra("action_type", type)
        // sendBroadcast is asynchronous: receivers run later on the main thread, not before this
        // call returns.
        manager.sendBroadcast(intent)
    }

}

/**
 * 在工具列表中按 id 查找工具，找不到时返回 null
 */
fun List<ToolEntity>.findTool(id: Int): ToolEntity? = find { it.id == id }

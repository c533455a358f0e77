/*
 * Maps each view name to a static int identifier, read as R$id.name. The values rise with the
 * names sorted by character code, so action_bar (2131296314) is the lowest and width_input
 * (2131297097) the highest. Several names also appear in R$string, R$drawable or R$layout with
 * other values, so the class prefix decides which identifier a call gets. The fields are not
 * final, so they are not compile-time constants: they cannot be switch case labels, and assigning
 * to one changes every later read.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$id {

  /**
   * With a private constructor and a final class, nothing can instantiate or extend this holder.
   */
  private R$id() {}

  /**
   * 工具条
   */
  public static int action_bar = 2131296314;

  /**
   * 用户协议
   */
  public static int btn_agreement = 2131296361;

  /**
   * 色彩模式 ARGB
   */
  public static int btn_argb = 2131296362;

  /**
   * Sits at 2131296363, between btn_argb (2131296362) and btn_card_note (2131296364), because "ba"
   * sorts after "ar" and before "ca". R$drawable.icon_back (2131230883) is a separate identifier.
   */
  public static int btn_back = 2131296363;

  /**
   * 卡片笔记
   */
  public static int btn_card_note = 2131296364;

  /**
   * 工作笔记
   */
  public static int btn_card_work = 2131296365;

  /**
   * 清理缓存
   */
  public static int btn_clean_cache = 2131296366;

  /**
   * 清理资源
   */
  public static int btn_clean_resources = 2131296367;

  /**
   * 关闭
   */
  public static int btn_close = 2131296368;

  /**
   * 色彩模式 CMYK
   */
  public static int btn_cmyk = 2131296369;

  /**
   * 开始压缩
   */
  public static int btn_compress = 2131296370;

  /**
   * 压缩参数配置
   */
  public static int btn_compress_setting = 2131296371;

  /**
   * 色彩转换
   */
  public static int btn_convert_color = 2131296372;

  /**
   * 进制转换
   */
  public static int btn_convert_hex = 2131296373;

  /**
   * 字母转换
   */
  public static int btn_convert_letter = 2131296374;

  /**
   * 文本倒序
   */
  public static int btn_convert_order = 2131296375;

  /**
   * 人民币大写转换
   */
  public static int btn_convert_rmb = 2131296376;

  /**
   * R$string.btn_copy holds 2131886151. This view id only shares that field's name, so the class
   * prefix must match the kind of resource wanted.
   */
  public static int btn_copy = 2131296377;

  /**
   * 生成颜色图片
   */
  public static int btn_create_color_image = 2131296378;

  /**
   * GIF 生成
   */
  public static int btn_create_gif = 2131296379;

  /**
   * 随机生成
   */
  public static int btn_create_random = 2131296380;

  /**
   * 开始裁剪
   */
  public static int btn_cut = 2131296381;

  /**
   * 裁剪参数配置
   */
  public static int btn_cut_setting = 2131296382;

  /**
   * R$string.btn_delete (2131886152) has the same name but a different value; keep the class
   * prefix when referring to either.
   */
  public static int btn_delete = 2131296383;

  /**
   * 设备信息
   */
  public static int btn_device_info = 2131296384;

  /**
   * 设备壁纸
   */
  public static int btn_device_wallpaper = 2131296385;

  /**
   * GIF 拆分
   */
  public static int btn_disassemble_gif = 2131296386;

  /**
   * R$string.btn_done (2131886153) shares this name but not this value.
   */
  public static int btn_done = 2131296387;

  /**
   * Follows btn_done (2131296387) at 2131296388 because "dr" sorts after "do".
   */
  public static int btn_drag = 2131296388;

  /**
   * 特效
   */
  public static int btn_effects = 2131296389;

  /**
   * Comes after btn_effects (2131296389) at 2131296390 because "en" sorts after "ef".
   */
  public static int btn_end_date = 2131296390;

  /**
   * 开始筛选
   */
  public static int btn_filter = 2131296391;

  /**
   * 身体质量指数
   */
  public static int btn_find_BMI = 2131296392;

  /**
   * 色盲测试
   */
  public static int btn_find_color_blindness = 2131296393;

  /**
   * 日期计算
   */
  public static int btn_find_date = 2131296394;

  /**
   * 查找关键词
   */
  public static int btn_find_key = 2131296395;

  /**
   * 星座计算
   */
  public static int btn_find_zodiac = 2131296396;

  /**
   * 色彩模式 HSV
   */
  public static int btn_hsv = 2131296397;

  /**
   * 设备照度
   */
  public static int btn_illumination = 2131296398;

  /**
   * GIF 合成
   */
  public static int btn_image_anim = 2131296399;

  /**
   * 图片压缩
   */
  public static int btn_image_compress = 2131296400;

  /**
   * 图片裁剪
   */
  public static int btn_image_cut = 2131296401;

  /**
   * 图片分解
   */
  public static int btn_image_dissection = 2131296402;

  /**
   * R$drawable.btn_image_info (2131230848) shares this name; the two values are separate
   * identifiers for different kinds of resource.
   */
  public static int btn_image_info = 2131296403;

  /**
   * Sits right after btn_image_info (2131296403) at 2131296404 because "inf" sorts after "ima".
   */
  public static int btn_info = 2131296404;

  /**
   * 颜色反转
   */
  public static int btn_inversion = 2131296405;

  /**
   * btn_item_1 through btn_item_4 hold consecutive values, 2131296406 to 2131296409, so each
   * numeric suffix lines up with a value offset. The fields are still separate, so code that needs
   * all four must name each one.
   */
  public static int btn_item_1 = 2131296406;

  public static int btn_item_2 = 2131296407;

  public static int btn_item_3 = 2131296408;

  public static int btn_item_4 = 2131296409;

  /**
   * 运行
   */
  public static int btn_launch = 2131296410;

  /**
   * 设备水平
   */
  public static int btn_level = 2131296411;

  /**
   * 开源许可协议
   */
  public static int btn_license = 2131296412;

  /**
   * 导入 PDF
   */
  public static int btn_load_pdf = 2131296413;

  /**
   * R$drawable.icon_menu (2131230902) and R$menu.drawer_menu (2131623936) are different
   * identifiers from this view id.
   */
  public static int btn_menu = 2131296414;

  /**
   * 金属探测器
   */
  public static int btn_metal_detector = 2131296415;

  /**
   * Pairs by name with btn_positive (2131296421). The two values are five apart because
   * btn_open_led, btn_other_led, btn_permission_setting and btn_play sort between "n" and "po".
   */
  public static int btn_negative = 2131296416;

  /**
   * 开启闪光灯
   */
  public static int btn_open_led = 2131296417;

  /**
   * LED
   */
  public static int btn_other_led = 2131296418;

  /**
   * 权限设置
   */
  public static int btn_permission_setting = 2131296419;

  /**
   * 播放
   */
  public static int btn_play = 2131296420;

  /**
   * R$string.permission_positive (2131886592) is a string identifier, not this view id.
   */
  public static int btn_positive = 2131296421;

  /**
   * 二维码
   */
  public static int btn_qr_code = 2131296422;

  /**
   * 反应测试
   */
  public static int btn_reaction = 2131296423;

  /**
   * R$string.btn_rename (2131886161) shares this name with a different value.
   */
  public static int btn_rename = 2131296424;

  /**
   * 图片圆角
   */
  public static int btn_round_image = 2131296425;

  /**
   * 保存设置
   */
  public static int btn_save = 2131296426;

  /**
   * Distinct from et_search (2131296550) and from R$string.search (2131886629), though all three
   * relate to the same word.
   */
  public static int btn_search = 2131296427;

  /**
   * btn_select_color (2131296429) follows directly because a name sorts just before any longer
   * name that it starts.
   */
  public static int btn_select = 2131296428;

  /**
   * 选择颜色
   */
  public static int btn_select_color = 2131296429;

  /**
   * 选择日期
   */
  public static int btn_select_date = 2131296430;

  /**
   * 选择模式
   */
  public static int btn_select_mode = 2131296431;

  /**
   * 选择比例
   */
  public static int btn_select_ratio = 2131296432;

  /**
   * 选择类型
   */
  public static int btn_select_type = 2131296433;

  /**
   * 分享
   */
  public static int btn_share = 2131296434;

  /**
   * 开始日期
   */
  public static int btn_start_date = 2131296435;

  /**
   * 存储空间
   */
  public static int btn_storage = 2131296436;

  /**
   * 提交
   */
  public static int btn_submit = 2131296437;

  public static int btn_sync = 2131296438;

  /**
   * btn_title_action_1 to btn_title_action_3 run from 2131296439 to 2131296441, and btn_title_back
   * follows at 2131296442.
   */
  public static int btn_title_action_1 = 2131296439;

  public static int btn_title_action_2 = 2131296440;

  public static int btn_title_action_3 = 2131296441;

  public static int btn_title_back = 2131296442;

  /**
   * 前往设置
   */
  public static int btn_to_setting = 2131296443;

  /**
   * 震动器
   */
  public static int btn_vibrate = 2131296444;

  /**
   * 视频转音频
   */
  public static int btn_video_audio = 2131296445;

  /**
   * 视频封面
   */
  public static int btn_video_cover = 2131296446;

  /**
   * 视频转视频
   */
  public static int btn_video_to_video = 2131296447;

  /**
   * 音量检测
   */
  public static int btn_volume_detection = 2131296448;

  /**
   * 电子木鱼
   */
  public static int btn_wooden_fish = 2131296449;

  /**
   * 表盘
   */
  public static int custom_dial = 2131296491;

  /**
   * LED 灯
   */
  public static int custom_led = 2131296492;

  /**
   * 水平泡
   */
  public static int custom_level = 2131296493;

  /**
   * 精度条
   */
  public static int custom_seek_bar = 2131296494;

  /**
   * 延迟输入框
   */
  public static int delay_input = 2131296502;

  /**
   * 表盘
   */
  public static int dial = 2131296510;

  /**
   * Differs from btn_device_wallpaper (2131296385), which is a separate view id with a similar
   * name.
   */
  public static int div_device_wallpaper = 2131296522;

  /**
   * 抽屉布局
   */
  public static int drawer_layout = 2131296531;

  /**
   * et_content, et_custom_content, et_key and et_search hold 2131296547 to 2131296550, in name
   * order.
   */
  public static int et_content = 2131296547;

  public static int et_custom_content = 2131296548;

  public static int et_key = 2131296549;

  public static int et_search = 2131296550;

  public static int fl_file_display = 2131296566;

  public static int fl_room = 2131296567;

  /**
   * guide, guide_line, guide_tag and guide_v take 2131296584 to 2131296587. The bare name comes
   * first because it starts each of the others.
   */
  public static int guide = 2131296584;

  public static int guide_line = 2131296585;

  public static int guide_tag = 2131296586;

  public static int guide_v = 2131296587;

  /**
   * height and width (2131297096) are plain ids, distinct from height_input (2131296590) and
   * width_input (2131297097).
   */
  public static int height = 2131296589;

  /**
   * 高度输入框
   */
  public static int height_input = 2131296590;

  /**
   * R$id.menu_help (2131296721) and R$drawable.icon_help (2131230894) are other identifiers with
   * related names.
   */
  public static int help = 2131296591;

  public static int indicator = 2131296621;

  /**
   * 输入字符编码
   */
  public static int input_char_code = 2131296623;

  /**
   * 输入颜色
   */
  public static int input_color = 2131296624;

  public static int input_content = 2131296625;

  /**
   * 输入天数
   */
  public static int input_day = 2131296626;

  public static int input_decimal = 2131296627;

  public static int input_duration = 2131296628;

  /**
   * 输入组别字符
   */
  public static int input_group_code = 2131296629;

  /**
   * 输入身高
   */
  public static int input_height = 2131296630;

  public static int input_interval = 2131296631;

  public static int input_letter = 2131296632;

  public static int input_num = 2131296633;

  public static int input_number = 2131296634;

  public static int input_overtime_extra = 2131296635;

  public static int input_overtime_length = 2131296636;

  public static int input_space = 2131296637;

  public static int input_sub_title = 2131296638;

  public static int input_text = 2131296639;

  public static int input_time = 2131296640;

  public static int input_title = 2131296641;

  /**
   * 输入体重
   */
  public static int input_weight = 2131296642;

  public static int input_width = 2131296643;

  public static int iv_cover = 2131296649;

  public static int iv_custom_root_icon = 2131296650;

  public static int iv_display = 2131296651;

  public static int iv_file_cover = 2131296652;

  public static int iv_filter_image = 2131296653;

  public static int iv_image = 2131296654;

  public static int iv_item = 2131296655;

  public static int iv_logo = 2131296656;

  public static int iv_preview = 2131296657;

  /**
   * iv_radio is 2131296658 and iv_topic follows at 2131296660; the iv_ names start at iv_cover
   * (2131296649).
   */
  public static int iv_radio = 2131296658;

  public static int iv_topic = 2131296660;

  public static int layout_main_content = 2131296666;

  public static int layout_main_title = 2131296667;

  /**
   * ll_item_over_time_1 to ll_item_over_time_3 are consecutive, 2131296678 to 2131296680.
   */
  public static int ll_item_over_time_1 = 2131296678;

  public static int ll_item_over_time_2 = 2131296679;

  public static int ll_item_over_time_3 = 2131296680;

  public static int ll_scroll_room = 2131296681;

  public static int ll_title_room = 2131296683;

  public static int main = 2131296691;

  /**
   * The menu_ ids run from menu_about (2131296717) to menu_setting (2131296724). They are separate
   * from R$menu.drawer_menu (2131623936), which lives in another holder.
   */
  public static int menu_about = 2131296717;

  public static int menu_collect = 2131296718;

  public static int menu_comments = 2131296719;

  public static int menu_help = 2131296721;

  public static int menu_resources = 2131296723;

  public static int menu_setting = 2131296724;

  public static int min = 2131296727;

  public static int nav_view = 2131296760;

  public static int normal = 2131296774;

  /**
   * number (2131296779) and numberDecimal (2131296780) are adjacent because number starts the
   * longer name.
   */
  public static int number = 2131296779;

  public static int numberDecimal = 2131296780;

  public static int resources = 2131296824;

  /**
   * The rv_ names span from rv_album (2131296833) to rv_tools (2131296851), in name order.
   */
  public static int rv_album = 2131296833;

  public static int rv_card_note = 2131296834;

  public static int rv_content = 2131296835;

  public static int rv_daily = 2131296836;

  public static int rv_device_info = 2131296837;

  public static int rv_feedback = 2131296838;

  public static int rv_feedback_info = 2131296839;

  public static int rv_image = 2131296840;

  public static int rv_license = 2131296841;

  public static int rv_me_collect = 2131296842;

  public static int rv_me_resources = 2131296843;

  public static int rv_msg = 2131296846;

  public static int rv_over_time = 2131296847;

  public static int rv_recently = 2131296849;

  public static int rv_result = 2131296850;

  public static int rv_tools = 2131296851;

  /**
   * Distinct from custom_seek_bar (2131296494). seek_round (2131296874) sorts right after it
   * because "seek_b" precedes "seek_r".
   */
  public static int seek_bar = 2131296873;

  /**
   * 圆角精度条
   */
  public static int seek_round = 2131296874;

  /**
   * 精度条描边粗细
   */
  public static int seek_stroke = 2131296875;

  public static int select_decimal = 2131296876;

  /**
   * select_mode (2131296878) and select_night (2131296879) are adjacent in both name order and
   * value.
   */
  public static int select_mode = 2131296878;

  public static int select_night = 2131296879;

  public static int select_overtime_date = 2131296880;

  public static int select_random = 2131296881;

  public static int select_speed = 2131296882;

  /**
   * R$string.setting (2131886640) shares this name; here the name identifies a view.
   */
  public static int setting = 2131296885;

  /**
   * 尺寸输入框
   */
  public static int size_input = 2131296893;

  /**
   * Separate from input_space (2131296637), which is a different view id.
   */
  public static int space = 2131296902;

  /**
   * 步伐输入框
   */
  public static int step_input = 2131296925;

  /**
   * The tv_ names run from tv_action (2131296984) to tv_tools_name (2131297065).
   */
  public static int tv_action = 2131296984;

  public static int tv_app_name = 2131296985;

  public static int tv_argb = 2131296986;

  public static int tv_average = 2131296987;

  public static int tv_cache = 2131296988;

  public static int tv_cache_desc = 2131296989;

  public static int tv_cmyk = 2131296990;

  public static int tv_commit = 2131296991;

  public static int tv_content = 2131296992;

  public static int tv_create_data = 2131296993;

  public static int tv_custom_copy = 2131296994;

  public static int tv_custom_result = 2131296995;

  public static int tv_custom_root_subtitle = 2131296996;

  public static int tv_custom_root_title = 2131296997;

  public static int tv_custom_sub_title = 2131296998;

  /**
   * 副标题 设备信息
   */
  public static int tv_device_info_subtitle = 2131296999;

  public static int tv_device_info_title = 2131297000;

  public static int tv_empty_message = 2131297001;

  public static int tv_end_time = 2131297002;

  public static int tv_feedback_info_desc = 2131297003;

  public static int tv_feedback_info_title = 2131297004;

  public static int tv_feedback_title = 2131297005;

  /**
   * tv_file_Size and tv_file_size (2131297010) differ only in letter case. Java treats them as two
   * fields with different values. The capital S has a lower character code than the lowercase
   * letters, so this field precedes tv_file_compress (2131297007).
   */
  public static int tv_file_Size = 2131297006;

  public static int tv_file_compress = 2131297007;

  public static int tv_file_name = 2131297008;

  public static int tv_file_name_desc = 2131297009;

  /**
   * This is the lowercase counterpart of tv_file_Size (2131297006). Getting the case wrong in a
   * reference selects the other view id.
   */
  public static int tv_file_size = 2131297010;

  public static int tv_file_time = 2131297011;

  public static int tv_highest = 2131297012;

  public static int tv_hint = 2131297013;

  public static int tv_hsv = 2131297014;

  public static int tv_icp = 2131297015;

  public static int tv_image_size = 2131297016;

  public static int tv_inversion = 2131297018;

  public static int tv_item_over_time_date = 2131297019;

  public static int tv_item_over_time_extra = 2131297020;

  public static int tv_item_over_time_month_e = 2131297021;

  public static int tv_item_over_time_month_n = 2131297022;

  public static int tv_item_over_time_size = 2131297023;

  public static int tv_item_sub = 2131297024;

  public static int tv_item_title = 2131297025;

  public static int tv_item_type = 2131297026;

  public static int tv_license_modify = 2131297027;

  public static int tv_license_type = 2131297028;

  public static int tv_loading_message = 2131297029;

  public static int tv_note_number = 2131297032;

  public static int tv_note_sub_title = 2131297033;

  public static int tv_note_title = 2131297034;

  public static int tv_other = 2131297035;

  public static int tv_other_desc = 2131297036;

  public static int tv_pick = 2131297039;

  public static int tv_project_desc = 2131297040;

  public static int tv_project_title = 2131297041;

  public static int tv_recently = 2131297042;

  public static int tv_resources = 2131297043;

  public static int tv_resources_desc = 2131297044;

  /**
   * tv_result (2131297045) and tv_result_hint (2131297046) are adjacent because the shorter name
   * starts the longer one.
   */
  public static int tv_result = 2131297045;

  /**
   * 结果提示
   */
  public static int tv_result_hint = 2131297046;

  public static int tv_select_code = 2131297047;

  public static int tv_select_content = 2131297048;

  public static int tv_select_sub_title = 2131297049;

  /**
   * 选择标签
   */
  public static int tv_select_tag = 2131297050;

  public static int tv_start_time = 2131297051;

  public static int tv_sub = 2131297052;

  public static int tv_sub_title = 2131297053;

  public static int tv_tag = 2131297054;

  public static int tv_text_msg = 2131297055;

  public static int tv_text_title = 2131297056;

  public static int tv_time = 2131297057;

  public static int tv_time_desc = 2131297058;

  public static int tv_tips = 2131297059;

  /**
   * tv_title (2131297061) and tv_title_text (2131297062) are two separate view ids.
   */
  public static int tv_title = 2131297061;

  public static int tv_title_text = 2131297062;

  public static int tv_tool_sub_title = 2131297063;

  public static int tv_tool_title = 2131297064;

  /**
   * 名称 工具
   */
  public static int tv_tools_name = 2131297065;

  /**
   * v_region comes before vp_image (2131297092) and vv_video (2131297093) because '_' sorts before
   * 'p' and 'v'.
   */
  public static int v_region = 2131297080;

  public static int vp_image = 2131297092;

  public static int vv_video = 2131297093;

  /**
   * btn_agreement (2131296361) and R$string.agreement (2131886111) are different identifiers from
   * this one.
   */
  public static int web_agreement = 2131297094;

  public static int width = 2131297096;

  /**
   * 宽度输入框
   */
  public static int width_input = 2131297097;
}

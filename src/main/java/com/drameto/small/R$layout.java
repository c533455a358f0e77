/*
 * Maps each layout name to a static int identifier, read as R$layout.name. The values rise in name
 * order: activity_about (2131492892) is the lowest and loading_layout (2131493042) the highest.
 * Names such as custom_seek_bar also appear in R$id with different values, so the class prefix
 * decides which identifier is used. The fields are not final, so they cannot be switch case
 * labels, and assigning to one changes what every reader sees.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$layout {

  /**
   * The constructor is private, so this holder is never instantiated.
   */
  private R$layout() {}

  /**
   * The activity_ names run from this one to activity_wooden_fish (2131492955), in name order.
   */
  public static int activity_about = 2131492892;

  public static int activity_agreement = 2131492893;

  public static int activity_album = 2131492894;

  public static int activity_album_info = 2131492895;

  public static int activity_audio = 2131492896;

  public static int activity_body_mass_index = 2131492897;

  public static int activity_card_note = 2131492898;

  public static int activity_collect = 2131492899;

  public static int activity_color_blindness = 2131492900;

  public static int activity_convert_color = 2131492901;

  public static int activity_convert_decimal = 2131492902;

  public static int activity_convert_letter = 2131492903;

  public static int activity_convert_rmbactivity = 2131492904;

  public static int activity_convert_text_order = 2131492905;

  public static int activity_create_color_image = 2131492906;

  public static int activity_create_random = 2131492907;

  public static int activity_device_edit_root = 2131492908;

  public static int activity_device_info = 2131492909;

  public static int activity_disassemble_gif = 2131492910;

  public static int activity_edit_card = 2131492911;

  public static int activity_edit_overtime = 2131492912;

  public static int activity_feedback = 2131492913;

  public static int activity_feedback_info = 2131492914;

  public static int activity_find_date = 2131492915;

  public static int activity_find_edit_root = 2131492916;

  public static int activity_find_key = 2131492917;

  public static int activity_find_zodiac = 2131492918;

  public static int activity_gif_conflate = 2131492919;

  public static int activity_grid_image = 2131492920;

  public static int activity_illumination = 2131492921;

  public static int activity_illumination_desc = 2131492922;

  public static int activity_image_compress = 2131492923;

  public static int activity_image_cut = 2131492924;

  public static int activity_image_edit_root = 2131492925;

  public static int activity_image_filter = 2131492926;

  public static int activity_image_info = 2131492927;

  public static int activity_image_qr = 2131492928;

  public static int activity_image_round = 2131492929;

  public static int activity_index = 2131492930;

  public static int activity_led = 2131492931;

  public static int activity_led_display = 2131492932;

  public static int activity_level = 2131492933;

  public static int activity_license = 2131492934;

  public static int activity_load_pdf = 2131492935;

  public static int activity_me_resources = 2131492936;

  public static int activity_metal_detector = 2131492937;

  public static int activity_note_edit_root = 2131492938;

  public static int activity_other_edit_root = 2131492939;

  public static int activity_overtime = 2131492940;

  public static int activity_permission_setting = 2131492941;

  public static int activity_picture_animation_setting = 2131492942;

  public static int activity_picture_compress_setting = 2131492943;

  public static int activity_picture_cut_setting = 2131492944;

  public static int activity_reaction = 2131492945;

  public static int activity_search_result = 2131492946;

  public static int activity_setting = 2131492947;

  public static int activity_storage = 2131492948;

  public static int activity_vibrate = 2131492949;

  public static int activity_video = 2131492950;

  public static int activity_video_cover = 2131492951;

  public static int activity_video_edit_root = 2131492952;

  public static int activity_volume_detection = 2131492953;

  public static int activity_wallpaper = 2131492954;

  public static int activity_wooden_fish = 2131492955;

  /**
   * base_view (2131492956) sorts after every activity_ name because 'b' follows 'a'.
   */
  public static int base_view = 2131492956;

  /**
   * custom_input, custom_result, custom_seek_bar, custom_select and custom_tool_name hold
   * 2131492964 to 2131492968.
   */
  public static int custom_input = 2131492964;

  public static int custom_result = 2131492965;

  /**
   * R$id.custom_seek_bar is 2131296494. This layout identifier shares the name but not the value.
   */
  public static int custom_seek_bar = 2131492966;

  public static int custom_select = 2131492967;

  public static int custom_tool_name = 2131492968;

  public static int dialog_agreement = 2131492984;

  public static int dialog_buttom_text = 2131492985;

  public static int drawer_head = 2131492993;

  /**
   * R$string.empty_normal (2131886311) and R$id.tv_empty_message (2131297001) are separate
   * identifiers from this layout.
   */
  public static int empty_layout = 2131492996;

  /**
   * fragment_music_info, fragment_picture_info and fragment_video_info are 2131493004, 2131493006
   * and 2131493008.
   */
  public static int fragment_music_info = 2131493004;

  public static int fragment_picture_info = 2131493006;

  public static int fragment_video_info = 2131493008;

  /**
   * 条目 许可证
   */
  public static int item_about_license = 2131493009;

  public static int item_agreement_content = 2131493010;

  public static int item_agreement_sub_title = 2131493011;

  public static int item_agreement_title = 2131493012;

  public static int item_card_note = 2131493013;

  public static int item_collect = 2131493014;

  public static int item_conflate_gif = 2131493015;

  /**
   * 条目 设备信息 内容
   */
  public static int item_device_info_content = 2131493016;

  /**
   * 条目 设备信息 最大分割
   */
  public static int item_device_info_max_split = 2131493017;

  /**
   * item_device_info_max_split is 2131493017, one below this value, because "max" sorts before
   * "min".
   */
  public static int item_device_info_min_split = 2131493018;

  public static int item_feedback = 2131493019;

  public static int item_feedback_info = 2131493020;

  /**
   * 条目 图片
   */
  public static int item_image = 2131493021;

  public static int item_image_compress = 2131493022;

  public static int item_image_cut = 2131493023;

  /**
   * 条目 图片分解
   */
  public static int item_image_dissection = 2131493024;

  /**
   * 条目 首页工具
   */
  public static int item_index_tools = 2131493025;

  /**
   * 条目 图片加载
   */
  public static int item_loading_image = 2131493026;

  /**
   * 条目 我的收藏
   */
  public static int item_me_collect = 2131493027;

  /**
   * 条目 我的资源
   */
  public static int item_me_resources = 2131493028;

  public static int item_over_time_content = 2131493032;

  public static int item_over_time_month = 2131493033;

  public static int item_permission_setting = 2131493035;

  public static int item_resources = 2131493036;

  public static int item_text = 2131493037;

  /**
   * item_tool (2131493038) and item_tools (2131493039) differ by one letter and by one in value;
   * they are two separate identifiers.
   */
  public static int item_tool = 2131493038;

  /**
   * 条目 工具
   */
  public static int item_tools = 2131493039;

  /**
   * loading_layout sorts last, so it holds the highest value here, 2131493042.
   */
  public static int loading_layout = 2131493042;
}

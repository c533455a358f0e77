/*
 * Maps each text resource name to a static int identifier, read as R$string.name. The values rise
 * as the names sort by character code: about is 2131886107 and yes is 2131886702. image_filter_10
 * (2131886405) falls between image_filter_1 and image_filter_2. Many names, such as btn_copy or
 * setting, also exist in R$id with other values, so the class prefix decides which identifier a
 * call gets. The fields are not final, so they are not compile-time constants and cannot be switch
 * case labels.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$string {

  /**
   * A private constructor in a final class leaves only the static fields reachable.
   */
  private R$string() {}

  public static int about = 2131886107;

  public static int about_license = 2131886108;

  public static int about_path = 2131886109;

  public static int add_collect_msg = 2131886110;

  public static int agreement = 2131886111;

  public static int android_sdk = 2131886112;

  public static int android_version = 2131886113;

  public static int app_name = 2131886115;

  public static int banner_default = 2131886117;

  /**
   * bim_result (2131886118) sorts before the bmi_ names because 'i' comes before 'm'.
   */
  public static int bim_result = 2131886118;

  /**
   * bmi_chinese, bmi_international, bmi_japanese and bmi_singapore are single names. Numbered
   * series sort in between them, for example bmi_international_1 to bmi_international_8 directly
   * after bmi_international (2131886120).
   */
  public static int bmi_chinese = 2131886119;

  public static int bmi_international = 2131886120;

  /**
   * bmi_international_1 to bmi_international_8 hold consecutive values, 2131886121 to 2131886128,
   * so each suffix and its value offset line up.
   */
  public static int bmi_international_1 = 2131886121;

  public static int bmi_international_2 = 2131886122;

  public static int bmi_international_3 = 2131886123;

  public static int bmi_international_4 = 2131886124;

  public static int bmi_international_5 = 2131886125;

  public static int bmi_international_6 = 2131886126;

  public static int bmi_international_7 = 2131886127;

  public static int bmi_international_8 = 2131886128;

  public static int bmi_japanese = 2131886129;

  /**
   * bmi_other_1 to bmi_other_4 run from 2131886130 to 2131886133.
   */
  public static int bmi_other_1 = 2131886130;

  public static int bmi_other_2 = 2131886131;

  public static int bmi_other_3 = 2131886132;

  public static int bmi_other_4 = 2131886133;

  /**
   * bmi_recommend_1 to bmi_recommend_4 run from 2131886134 to 2131886137, directly after the
   * bmi_other_ series.
   */
  public static int bmi_recommend_1 = 2131886134;

  public static int bmi_recommend_2 = 2131886135;

  public static int bmi_recommend_3 = 2131886136;

  public static int bmi_recommend_4 = 2131886137;

  public static int bmi_singapore = 2131886138;

  /**
   * The btn_ strings run from btn_add (2131886149) to btn_volume_detection_stop (2131886167).
   * btn_copy, btn_delete, btn_done, btn_rename, btn_save, btn_share and btn_submit also exist in
   * R$id as view ids with other values.
   */
  public static int btn_add = 2131886149;

  public static int btn_clean = 2131886150;

  /**
   * R$id.btn_copy is 2131296377. This string identifier has a different value.
   */
  public static int btn_copy = 2131886151;

  public static int btn_delete = 2131886152;

  public static int btn_done = 2131886153;

  public static int btn_edit = 2131886154;

  public static int btn_go_to = 2131886155;

  public static int btn_got_it = 2131886156;

  public static int btn_next_topic = 2131886157;

  public static int btn_not_tip = 2131886158;

  public static int btn_open = 2131886159;

  public static int btn_remove = 2131886160;

  public static int btn_rename = 2131886161;

  public static int btn_retest = 2131886162;

  public static int btn_save = 2131886163;

  public static int btn_share = 2131886164;

  public static int btn_submit = 2131886165;

  /**
   * btn_volume_detection_start and btn_volume_detection_stop are adjacent, 2131886166 and
   * 2131886167.
   */
  public static int btn_volume_detection_start = 2131886166;

  public static int btn_volume_detection_stop = 2131886167;

  public static int cache_desc = 2131886168;

  public static int cache_title = 2131886169;

  public static int change = 2131886177;

  /**
   * clear_cache (2131886181) and clear_resources (2131886182) are strings. R$id.btn_clean_cache
   * and R$id.btn_clean_resources are separate view ids.
   */
  public static int clear_cache = 2131886181;

  public static int clear_resources = 2131886182;

  public static int collect = 2131886184;

  public static int collect_success = 2131886185;

  /**
   * color_blindness starts the five longer names after it, so it holds the lowest of the six
   * values, 2131886186. color_blindness_warn is the highest at 2131886191.
   */
  public static int color_blindness = 2131886186;

  public static int color_blindness_blue_yellow = 2131886187;

  public static int color_blindness_input_hint = 2131886188;

  public static int color_blindness_red_green = 2131886189;

  public static int color_blindness_sub = 2131886190;

  public static int color_blindness_warn = 2131886191;

  public static int comments = 2131886192;

  public static int conflate_gif = 2131886193;

  /**
   * Sits between conflate_gif_sub and conflate_gif_setting_anim_time in neither case. By name it
   * comes after conflate_gif (2131886193) and before the setting_ names because 'h' sorts before
   * 's'.
   */
  public static int conflate_gif_hing_1 = 2131886194;

  public static int conflate_gif_setting_anim_time = 2131886195;

  public static int conflate_gif_setting_scale = 2131886196;

  public static int conflate_gif_setting_width = 2131886197;

  public static int conflate_gif_size = 2131886198;

  public static int conflate_gif_sub = 2131886199;

  public static int convert_color = 2131886200;

  public static int convert_color_hint = 2131886201;

  public static int convert_color_inversion = 2131886202;

  public static int convert_color_sub = 2131886203;

  public static int convert_decimal = 2131886204;

  /**
   * convert_decimal_1 and convert_decimal_2 (2131886205, 2131886206) come before
   * convert_decimal_mode_1 to convert_decimal_mode_3 (2131886207 to 2131886209) because digits
   * sort before letters.
   */
  public static int convert_decimal_1 = 2131886205;

  public static int convert_decimal_2 = 2131886206;

  public static int convert_decimal_mode_1 = 2131886207;

  public static int convert_decimal_mode_2 = 2131886208;

  public static int convert_decimal_mode_3 = 2131886209;

  public static int convert_decimal_sub = 2131886210;

  public static int convert_letter = 2131886211;

  public static int convert_letter_1 = 2131886212;

  public static int convert_letter_2 = 2131886213;

  public static int convert_letter_mode_1 = 2131886214;

  public static int convert_letter_mode_2 = 2131886215;

  public static int convert_letter_mode_3 = 2131886216;

  public static int convert_letter_sub = 2131886217;

  public static int convert_rmb = 2131886218;

  public static int convert_rmb_1 = 2131886219;

  public static int convert_rmb_hint = 2131886220;

  public static int convert_rmb_sub = 2131886221;

  public static int convert_text_order = 2131886222;

  public static int convert_text_order_1 = 2131886223;

  public static int convert_text_order_sub = 2131886224;

  public static int copy_to_clipboard = 2131886225;

  public static int count = 2131886226;

  public static int cpu_architecture = 2131886227;

  public static int create_color_image = 2131886228;

  public static int create_color_image_1 = 2131886229;

  public static int create_color_image_2 = 2131886230;

  public static int create_color_image_3 = 2131886231;

  public static int create_color_image_sub = 2131886232;

  /**
   * create_mode_1 to create_mode_3 run from 2131886233 to 2131886235.
   */
  public static int create_mode_1 = 2131886233;

  public static int create_mode_2 = 2131886234;

  public static int create_mode_3 = 2131886235;

  public static int create_random = 2131886236;

  /**
   * create_random_1 to create_random_3 follow create_random (2131886236) at 2131886237 to
   * 2131886239.
   */
  public static int create_random_1 = 2131886237;

  public static int create_random_2 = 2131886238;

  public static int create_random_3 = 2131886239;

  public static int create_random_sub = 2131886240;

  public static int default_open_tab = 2131886241;

  public static int delete_file = 2131886242;

  public static int delete_file_desc = 2131886243;

  public static int delete_record = 2131886244;

  public static int developer_mode = 2131886245;

  public static int device_board = 2131886246;

  public static int device_brand = 2131886247;

  public static int device_edit = 2131886248;

  public static int device_edit_sub = 2131886249;

  public static int device_illumination = 2131886250;

  public static int device_illumination_1 = 2131886251;

  public static int device_illumination_2 = 2131886252;

  /**
   * device_illumination_desc_sub_1 to desc_sub_7 (2131886253 to 2131886259) come before
   * desc_title_1 to desc_title_7 (2131886260 to 2131886266) because "sub" sorts before "title".
   * The same suffix in the two series is seven apart in value.
   */
  public static int device_illumination_desc_sub_1 = 2131886253;

  public static int device_illumination_desc_sub_2 = 2131886254;

  public static int device_illumination_desc_sub_3 = 2131886255;

  public static int device_illumination_desc_sub_4 = 2131886256;

  public static int device_illumination_desc_sub_5 = 2131886257;

  public static int device_illumination_desc_sub_6 = 2131886258;

  public static int device_illumination_desc_sub_7 = 2131886259;

  /**
   * Pairs with device_illumination_desc_sub_1 (2131886253). Adding 7 to any desc_sub value gives
   * the desc_title value with the same suffix, for example 2131886256 for _4 gives 2131886263.
   */
  public static int device_illumination_desc_title_1 = 2131886260;

  public static int device_illumination_desc_title_2 = 2131886261;

  public static int device_illumination_desc_title_3 = 2131886262;

  public static int device_illumination_desc_title_4 = 2131886263;

  public static int device_illumination_desc_title_5 = 2131886264;

  public static int device_illumination_desc_title_6 = 2131886265;

  public static int device_illumination_desc_title_7 = 2131886266;

  public static int device_illumination_result = 2131886267;

  public static int device_illumination_sub = 2131886268;

  public static int device_info = 2131886269;

  public static int device_info_sub = 2131886270;

  public static int device_level = 2131886271;

  public static int device_level_hint = 2131886272;

  public static int device_level_sub = 2131886273;

  public static int device_manufacturer = 2131886274;

  public static int device_metal_detector = 2131886275;

  public static int device_metal_detector_hint = 2131886276;

  /**
   * device_metal_detector_no (2131886277) and device_metal_detector_yes (2131886279) are separated
   * by device_metal_detector_sub, which sorts between them.
   */
  public static int device_metal_detector_no = 2131886277;

  public static int device_metal_detector_sub = 2131886278;

  public static int device_metal_detector_yes = 2131886279;

  public static int device_model = 2131886280;

  public static int device_vibrate = 2131886281;

  public static int device_vibrate_sub = 2131886282;

  public static int disassemble_gif = 2131886283;

  public static int disassemble_gif_sub = 2131886284;

  /**
   * 空布局 默认提示
   */
  public static int empty_normal = 2131886311;

  public static int enter_search_key = 2131886312;

  public static int error_share = 2131886315;

  public static int exit_app_hint = 2131886316;

  public static int feedback = 2131886320;

  /**
   * The file_ strings run from file_delete_fail (2131886321) to file_sync_to_album (2131886337),
   * in name order.
   */
  public static int file_delete_fail = 2131886321;

  public static int file_delete_success = 2131886322;

  public static int file_info = 2131886323;

  public static int file_info_error = 2131886324;

  public static int file_info_length = 2131886325;

  public static int file_info_name = 2131886326;

  public static int file_info_path = 2131886327;

  public static int file_info_size = 2131886328;

  public static int file_name_error = 2131886329;

  public static int file_not_found = 2131886330;

  public static int file_out_of_memory_error = 2131886331;

  public static int file_read_error = 2131886332;

  public static int file_read_format_error = 2131886333;

  public static int file_rename_fail = 2131886334;

  public static int file_rename_success = 2131886335;

  public static int file_size = 2131886336;

  public static int file_sync_to_album = 2131886337;

  public static int find_bim = 2131886338;

  public static int find_bim_1 = 2131886339;

  public static int find_bim_2 = 2131886340;

  public static int find_bim_3 = 2131886341;

  public static int find_bim_sub = 2131886342;

  public static int find_date = 2131886343;

  /**
   * find_date_1 to find_date_4 run from 2131886344 to 2131886347. find_date_error, the mode_ names
   * and the result_ names follow.
   */
  public static int find_date_1 = 2131886344;

  public static int find_date_2 = 2131886345;

  public static int find_date_3 = 2131886346;

  public static int find_date_4 = 2131886347;

  public static int find_date_error = 2131886348;

  public static int find_date_mode_1 = 2131886349;

  public static int find_date_mode_2 = 2131886350;

  public static int find_date_result_1 = 2131886351;

  public static int find_date_result_2 = 2131886352;

  public static int find_date_result_3 = 2131886353;

  public static int find_date_sub = 2131886354;

  public static int find_edit = 2131886355;

  public static int find_edit_sub = 2131886356;

  public static int find_key = 2131886357;

  public static int find_key_1 = 2131886358;

  public static int find_key_2 = 2131886359;

  public static int find_key_count = 2131886360;

  public static int find_key_sub = 2131886361;

  public static int find_zodiac = 2131886362;

  public static int find_zodiac_1 = 2131886363;

  public static int find_zodiac_result = 2131886364;

  public static int find_zodiac_sub = 2131886365;

  public static int hce_support = 2131886369;

  /**
   * hello_mid_morning (2131886373) sorts before hello_midnight (2131886374) because '_' has a
   * lower character code than 'n'.
   */
  public static int hello_afternoon = 2131886370;

  public static int hello_default = 2131886371;

  public static int hello_evening = 2131886372;

  public static int hello_mid_morning = 2131886373;

  public static int hello_midnight = 2131886374;

  public static int hello_morning = 2131886375;

  public static int hello_night = 2131886376;

  public static int hello_noon = 2131886377;

  public static int hours = 2131886379;

  public static int illumination_desc = 2131886381;

  public static int image_compress = 2131886382;

  public static int image_compress_compressed = 2131886383;

  public static int image_compress_setting_capacity = 2131886384;

  public static int image_compress_setting_height = 2131886385;

  public static int image_compress_setting_original = 2131886386;

  public static int image_compress_setting_ratio = 2131886387;

  public static int image_compress_setting_width = 2131886388;

  public static int image_compress_sub = 2131886389;

  public static int image_compress_uncompressed = 2131886390;

  public static int image_config_config = 2131886391;

  public static int image_cut = 2131886392;

  public static int image_cut_setting_height = 2131886393;

  public static int image_cut_setting_width = 2131886394;

  public static int image_cut_sub = 2131886395;

  public static int image_dissection = 2131886396;

  public static int image_dissection_hint_1 = 2131886397;

  public static int image_dissection_sub = 2131886398;

  public static int image_dissection_type_1 = 2131886399;

  public static int image_dissection_type_2 = 2131886400;

  public static int image_edit = 2131886401;

  public static int image_edit_sub = 2131886402;

  public static int image_filter = 2131886403;

  public static int image_filter_1 = 2131886404;

  /**
   * This name falls between image_filter_1 (2131886404) and image_filter_2 (2131886406) because
   * names sort by character, not by number. Code that builds these names from an index cannot
   * assume that value order matches numeric order beyond 9.
   */
  public static int image_filter_10 = 2131886405;

  public static int image_filter_2 = 2131886406;

  public static int image_filter_3 = 2131886407;

  public static int image_filter_4 = 2131886408;

  public static int image_filter_5 = 2131886409;

  public static int image_filter_6 = 2131886410;

  public static int image_filter_7 = 2131886411;

  public static int image_filter_8 = 2131886412;

  public static int image_filter_9 = 2131886413;

  public static int image_filter_hint_1 = 2131886414;

  public static int image_filter_hint_2 = 2131886415;

  public static int image_filter_sub = 2131886416;

  public static int image_info = 2131886417;

  public static int image_info_sub = 2131886418;

  public static int image_text = 2131886419;

  /**
   * image_text_hint_1 to image_text_hint_6 run from 2131886420 to 2131886425.
   */
  public static int image_text_hint_1 = 2131886420;

  public static int image_text_hint_2 = 2131886421;

  public static int image_text_hint_3 = 2131886422;

  public static int image_text_hint_4 = 2131886423;

  public static int image_text_hint_5 = 2131886424;

  public static int image_text_hint_6 = 2131886425;

  public static int image_text_sub = 2131886426;

  public static int last_open_tool_tips = 2131886428;

  public static int led_btn_text = 2131886429;

  public static int led_hint_content = 2131886430;

  public static int led_mode_day = 2131886431;

  public static int led_mode_night = 2131886432;

  public static int led_night = 2131886433;

  public static int led_speed = 2131886434;

  /**
   * led_speed_1 to led_speed_3 follow led_speed (2131886434) at 2131886435 to 2131886437.
   */
  public static int led_speed_1 = 2131886435;

  public static int led_speed_2 = 2131886436;

  public static int led_speed_3 = 2131886437;

  public static int load_pdf_title = 2131886438;

  public static int load_pdf_title_sub = 2131886439;

  public static int loading = 2131886440;

  public static int me = 2131886479;

  public static int me_collect = 2131886480;

  public static int me_resources = 2131886481;

  public static int minute = 2131886486;

  public static int nfc_support = 2131886549;

  /**
   * no (2131886550) and yes (2131886702) are far apart in value because they are far apart in name
   * order.
   */
  public static int no = 2131886550;

  public static int none = 2131886551;

  public static int not_check_color_blindness = 2131886552;

  public static int not_have = 2131886553;

  public static int not_supported = 2131886554;

  public static int not_tips = 2131886555;

  /**
   * note_add_overtime_1 to note_add_overtime_3 follow note_add_overtime (2131886556) at 2131886557
   * to 2131886559.
   */
  public static int note_add_overtime = 2131886556;

  public static int note_add_overtime_1 = 2131886557;

  public static int note_add_overtime_2 = 2131886558;

  public static int note_add_overtime_3 = 2131886559;

  public static int note_card = 2131886560;

  public static int note_card_add = 2131886561;

  public static int note_card_create_1 = 2131886562;

  /**
   * note_card_create_1 to note_card_create_3 hold 2131886562 to 2131886564.
   */
  public static int note_card_create_2 = 2131886563;

  public static int note_card_create_3 = 2131886564;

  public static int note_card_sub = 2131886565;

  public static int note_overtime = 2131886566;

  public static int note_overtime_date = 2131886567;

  public static int note_overtime_notes = 2131886568;

  public static int note_work = 2131886569;

  public static int note_work_sub = 2131886570;

  public static int online_filing = 2131886571;

  public static int open_app_store = 2131886572;

  public static int open_app_store_desc = 2131886573;

  public static int os_version = 2131886574;

  public static int other_desc = 2131886575;

  /**
   * 标题 编辑
   */
  public static int other_edit = 2131886576;

  public static int other_edit_sub = 2131886577;

  public static int other_led = 2131886578;

  public static int other_led_sub = 2131886579;

  public static int other_title = 2131886580;

  /**
   * R$array.permission_setting_desc (2130903040) is an array identifier, separate from these
   * permission_ strings.
   */
  public static int permission_audio_record_desc = 2131886586;

  public static int permission_audio_record_title = 2131886587;

  public static int permission_desc_wallpaper = 2131886588;

  public static int permission_file_read_desc = 2131886589;

  public static int permission_file_write_desc = 2131886590;

  public static int permission_file_write_title = 2131886591;

  public static int permission_positive = 2131886592;

  /**
   * 标题 权限设置
   */
  public static int permission_setting_title = 2131886593;

  /**
   * 前往设置 权限
   */
  public static int permission_setting_to_setting = 2131886594;

  /**
   * 二维码识别
   */
  public static int qr_code_identify = 2131886595;

  public static int qr_code_intpu_hide = 2131886596;

  public static int qr_code_parse_error = 2131886597;

  public static int qr_code_parse_success = 2131886598;

  public static int qr_code_title = 2131886599;

  public static int qr_code_title_sub = 2131886600;

  public static int qr_code_type_tow = 2131886601;

  /**
   * 音频
   */
  public static int reaction_audio = 2131886602;

  /**
   * 平均速度
   */
  public static int reaction_average_speed = 2131886603;

  /**
   * 点击测试
   */
  public static int reaction_click_test = 2131886604;

  /**
   * 结束
   */
  public static int reaction_finish = 2131886605;

  /**
   * 个人最佳
   */
  public static int reaction_personal_best = 2131886606;

  public static int reaction_sye_hint = 2131886607;

  /**
   * 反应测试
   */
  public static int reaction_test = 2131886608;

  /**
   * 选择类型 反应测试
   */
  public static int reaction_test_select_type = 2131886609;

  /**
   * 反应测试 副标题
   */
  public static int reaction_test_sub = 2131886610;

  /**
   * 视觉
   */
  public static int reaction_visual = 2131886611;

  public static int reaction_volume_hint = 2131886612;

  public static int reaction_we_recommend = 2131886613;

  public static int recently = 2131886614;

  public static int recommend = 2131886615;

  public static int record_edit = 2131886616;

  public static int record_edit_sub = 2131886617;

  public static int remove_collect = 2131886618;

  public static int resources_desc = 2131886619;

  public static int resources_title = 2131886620;

  public static int root_status = 2131886621;

  public static int round_image = 2131886622;

  public static int round_image_error = 2131886623;

  public static int round_image_seek_hint = 2131886624;

  public static int round_image_seek_stroke = 2131886625;

  public static int round_image_sub = 2131886626;

  public static int screen_density = 2131886627;

  public static int screen_resolution = 2131886628;

  public static int search = 2131886629;

  public static int search_result = 2131886631;

  public static int secs = 2131886635;

  public static int select = 2131886636;

  public static int selected_default = 2131886637;

  public static int selected_number = 2131886638;

  public static int sensor_defect_error = 2131886639;

  /**
   * R$id.setting (2131296885) shares this name; here the name identifies a string.
   */
  public static int setting = 2131886640;

  public static int share_friend = 2131886641;

  public static int storage = 2131886645;

  public static int support = 2131886646;

  /**
   * 提示
   */
  public static int tips = 2131886647;

  public static int tips_open_tools = 2131886648;

  public static int title_remove_compress_desc = 2131886649;

  public static int title_remove_cut_desc = 2131886650;

  public static int title_remove_file = 2131886651;

  public static int toast_action_unavailable = 2131886652;

  public static int toast_file_to_me_resources = 2131886653;

  public static int toast_setting_not_saved = 2131886654;

  public static int toast_setting_saved = 2131886655;

  public static int tool = 2131886656;

  /**
   * vibrate_1 to vibrate_3 (2131886665 to 2131886667) come before vibrate_mode_1 and
   * vibrate_mode_2 (2131886668, 2131886669) because digits sort before letters.
   */
  public static int vibrate_1 = 2131886665;

  public static int vibrate_2 = 2131886666;

  public static int vibrate_3 = 2131886667;

  public static int vibrate_mode_1 = 2131886668;

  public static int vibrate_mode_2 = 2131886669;

  /**
   * vibrate_start and vibrate_stop are adjacent, 2131886670 and 2131886671.
   */
  public static int vibrate_start = 2131886670;

  public static int vibrate_stop = 2131886671;

  public static int video_audio = 2131886672;

  public static int video_audio_sub = 2131886673;

  public static int video_cover = 2131886674;

  public static int video_cover_sub = 2131886675;

  public static int video_edit = 2131886676;

  public static int video_edit_sub = 2131886677;

  public static int video_image_error = 2131886678;

  public static int video_video = 2131886679;

  public static int video_video_sub = 2131886680;

  public static int volume_detection_title = 2131886681;

  public static int volume_detection_title_sub = 2131886682;

  /**
   * volume_level_1 to volume_level_6 run from 2131886683 to 2131886688, so each suffix lines up
   * with its value offset.
   */
  public static int volume_level_1 = 2131886683;

  public static int volume_level_2 = 2131886684;

  public static int volume_level_3 = 2131886685;

  public static int volume_level_4 = 2131886686;

  public static int volume_level_5 = 2131886687;

  public static int volume_level_6 = 2131886688;

  public static int wallpaper = 2131886689;

  public static int wallpaper_error = 2131886690;

  public static int wallpaper_sub = 2131886691;

  /**
   * wooden_fish_effect_one, wooden_fish_effect_three and wooden_fish_effect_tow take 2131886692 to
   * 2131886694 in alphabetical order, so three comes before tow in value.
   */
  public static int wooden_fish_effect_one = 2131886692;

  public static int wooden_fish_effect_three = 2131886693;

  public static int wooden_fish_effect_tow = 2131886694;

  public static int wooden_fish_input_effects = 2131886695;

  public static int wooden_fish_input_time_length = 2131886696;

  public static int wooden_fish_input_time_space = 2131886697;

  /**
   * wooden_fish_start (2131886698) and wooden_fish_stop (2131886699) are adjacent.
   */
  public static int wooden_fish_start = 2131886698;

  public static int wooden_fish_stop = 2131886699;

  public static int wooden_fish_title = 2131886700;

  public static int wooden_fish_title_sub = 2131886701;

  /**
   * yes sorts last by name, so it holds the highest value in this holder.
   */
  public static int yes = 2131886702;
}

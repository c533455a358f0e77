/*
 * Maps each drawable name to a static int identifier, read as R$drawable.name. The values rise as
 * the names sort by character code, so bg_circle_flag (2131230841) comes first and style_seek_bar
 * (2131231014) comes last. ic_launcher_foreground (2131230873) precedes icon_add (2131230882)
 * because '_' sorts before 'o'. The fields are not final, so they cannot serve as switch case
 * labels.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$drawable {

  /**
   * The constructor is private, so the class only offers its static fields.
   */
  private R$drawable() {}

  /**
   * 背景 圆形 标记
   */
  public static int bg_circle_flag = 2131230841;

  /**
   * 首页列表条目背景
   */
  public static int bg_index_item_tools = 2131230842;

  public static int bg_search_layout = 2131230843;

  /**
   * R$id.btn_image_info has the same name but holds 2131296403; the two are different identifiers
   * and cannot be swapped for each other.
   */
  public static int btn_image_info = 2131230848;

  /**
   * The other launcher images, ic_launcher, ic_launcher_background and ic_launcher_round, sit in
   * R$mipmap, not in this holder.
   */
  public static int ic_launcher_foreground = 2131230873;

  public static int icon_add = 2131230882;

  public static int icon_back = 2131230883;

  public static int icon_close = 2131230885;

  /**
   * Pairs with icon_collection_sel on a later line; their values differ by one, 2131230886 and
   * 2131230887, because the names differ only in the suffix.
   */
  public static int icon_collection_def = 2131230886;

  public static int icon_collection_sel = 2131230887;

  public static int icon_comments = 2131230888;

  public static int icon_copy = 2131230889;

  public static int icon_delete = 2131230890;

  public static int icon_device = 2131230891;

  public static int icon_find = 2131230892;

  public static int icon_folder = 2131230893;

  public static int icon_help = 2131230894;

  public static int icon_history = 2131230895;

  public static int icon_image = 2131230896;

  public static int icon_info = 2131230897;

  public static int icon_me_def = 2131230898;

  public static int icon_me_res = 2131230899;

  public static int icon_me_sel = 2131230900;

  public static int icon_me_share = 2131230901;

  public static int icon_menu = 2131230902;

  public static int icon_multiple_select = 2131230903;

  public static int icon_music = 2131230904;

  public static int icon_next = 2131230905;

  public static int icon_other = 2131230906;

  public static int icon_pause = 2131230907;

  public static int icon_play = 2131230908;

  public static int icon_record = 2131230909;

  public static int icon_rename = 2131230910;

  public static int icon_save = 2131230911;

  public static int icon_search = 2131230912;

  public static int icon_select = 2131230913;

  public static int icon_setting = 2131230914;

  public static int icon_sync_album = 2131230915;

  public static int icon_unselect = 2131230916;

  public static int icon_vertical_sliding = 2131230917;

  public static int icon_video = 2131230918;

  /**
   * 项目标签
   */
  public static int item_tag = 2131230919;

  public static int on_background_raidu = 2131231001;

  public static int src_collection = 2131231009;

  public static int src_empty = 2131231010;

  public static int src_me = 2131231011;

  public static int src_play = 2131231012;

  public static int src_select = 2131231013;

  /**
   * 样式 精度条
   */
  public static int style_seek_bar = 2131231014;
}

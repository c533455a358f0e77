/*
 * Holds three mutable static int color identifiers, read as R$color.name.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$color {

  private R$color() {}

  /**
   * 黑色
   */
  public static int black = 2131099681;

  /**
   * 色盲测试项
   */
  public static int color_blindness_item = 2131099701;

  /**
   * 白色
   */
  public static int white = 2131100566;
}

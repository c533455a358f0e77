/*
 * Holds four style identifiers as mutable static ints, read as R$style.name.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$style {

  private R$style() {}

  public static int StyleButton = 2131952038;

  public static int StyleNavigationItemTextAppearance = 2131952039;

  public static int StyleToolsDevices = 2131952040;

  public static int Theme_SmallTool_Splashscreen = 2131952266;
}

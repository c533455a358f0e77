/*
 * Holds three launcher image identifiers; ic_launcher_foreground is in R$drawable instead.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$mipmap {

  private R$mipmap() {}

  public static int ic_launcher = 2131689473;

  public static int ic_launcher_background = 2131689474;

  public static int ic_launcher_round = 2131689475;
}

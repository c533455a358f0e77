/*
 * Holds four raw resource identifiers with consecutive values, 2131820544 to 2131820547.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$raw {

  private R$raw() {}

  public static int reaction = 2131820544;

  public static int wooden_fish_1 = 2131820545;

  public static int wooden_fish_2 = 2131820546;

  public static int wooden_fish_3 = 2131820547;
}

/*
 * Holds one mutable static int identifier for a menu resource, drawer_menu.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$menu {

  private R$menu() {}

  public static int drawer_menu = 2131623936;
}

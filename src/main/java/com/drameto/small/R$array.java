/*
 * Holds one mutable static int identifier for an array resource, read as
 * R$array.permission_setting_desc.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$array {

  private R$array() {}

  public static int permission_setting_desc = 2130903040;
}

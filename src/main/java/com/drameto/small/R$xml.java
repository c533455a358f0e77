/*
 * Holds three xml resource identifiers as mutable static int fields.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$xml {

  private R$xml() {}

  public static int backup_rules = 2132082688;

  public static int data_extraction_rules = 2132082689;

  public static int filepaths = 2132082690;
}

/*
 * Maps each named view attribute to a static int identifier that callers read as R$attr.name.
 * Several of these values are repeated inside the R$styleable arrays. For example,
 * customMaxValue's 2130968955 is entry 0 of CustomDashboardView, which is why
 * CustomDashboardView_customMaxValue is 0. Changing a value here without changing the matching
 * array entry would make the two disagree. The fields are not final, so they are not compile-time
 * constants: they cannot be switch case labels, and an assignment to one changes what every reader
 * sees.
 */
package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$attr {

  /**
   * Because the class is final and this constructor is private, no instance or subclass can be
   * made; only the static fields are usable.
   */
  private R$attr() {}

  /**
   * 空布局提示文字
   */
  public static int empty_text = 2130969039;

  /**
   * 加载文本
   */
  public static int loading_text = 2130969342;

  /**
   * 尺寸类型
   */
  public static int size_type = 2130969612;

  /**
   * 字体粗细
   */
  public static int small_weight = 2130969614;

  /**
   * toolbar 标题文本
   */
  public static int toolBarTitleText = 2130969812;

  /**
   * 水平泡规则 背景颜色
   */
  public static int customBubbleRuleColor = 2130968939;

  /**
   * 水平泡规则 默认限制颜色
   */
  public static int customDefaultLimitColor = 2130968944;

  /**
   * 条目标题图片
   */
  public static int customIcon = 2130968947;

  /**
   * 输入框类型
   */
  public static int customInputType = 2130968949;

  /**
   * 是否居中显示
   */
  public static int customIsCenter = 2130968951;

  /**
   * 自定义条目 图标
   */
  public static int customItemIcon = 2130968952;

  /**
   * 自定义条目 标题
   */
  public static int customItemTitle = 2130968953;

  /**
   * 自定义规则最大单位
   */
  public static int customMax = 2130968954;

  /**
   * 表盘最大值
   */
  public static int customMaxValue = 2130968955;

  /**
   * 自定义规则最小单位
   */
  public static int customMin = 2130968956;

  /**
   * 表盘最小值
   */
  public static int customMinValue = 2130968957;

  /**
   * 是否可以为空
   */
  public static int customNotNull = 2130968959;

  /**
   * 精度条当前值
   */
  public static int customSeekCurrentValue = 2130968962;

  /**
   * 精度条最大值
   */
  public static int customSeekMaxValue = 2130968963;

  /**
   * 精度条最小值
   */
  public static int customSeekMinValue = 2130968964;

  /**
   * 精度条副文本
   */
  public static int customSeekSubText = 2130968965;

  /**
   * 水平泡 选中限制颜色
   */
  public static int customSelectLimitColor = 2130968968;

  /**
   * 选项是否可以为空
   */
  public static int customSelectNotNull = 2130968969;

  /**
   * 选项副文本
   */
  public static int customSelectSubText = 2130968970;

  /**
   * 条目副文本
   */
  public static int customSubText = 2130968972;

  /**
   * 条目 子标题
   */
  public static int customSubTitle = 2130968973;

  /**
   * 结果文字颜色
   */
  public static int customTextColor = 2130968974;

  /**
   * 条目标题
   */
  public static int customTitle = 2130968975;

  /**
   * 自定义根布局 标题
   */
  public static int customToolName = 2130968976;

  /**
   * 自定义根布局 子标题
   */
  public static int customToolSubName = 2130968977;

  /**
   * 表盘规则单位
   */
  public static int customUnit = 2130968978;

  /**
   * 自定义规则单位
   */
  public static int customUnits = 2130968979;
}

package com.drameto.small;

/**
 * <p>资源</p>
 *
 */
public final class R$styleable {

  /**
   * Private so no other class can create an instance. Each int[] lists attribute IDs that must
   * equal the R$attr fields named in its comment. Each index constant is a position in that array,
   * not an attribute ID. For example, CustomDashboardView_customUnit is 2, and element 2 of
   * CustomDashboardView is 2130968978, the value of R$attr.customUnit. Every array lists its IDs
   * in ascending order, so positions follow the ID rather than the meaning. In CustomRootView,
   * customSubTitle (2130968973) is index 1 and customTitle (2130968975) is index 2. Reordering or
   * inserting an element means renumbering every index constant of that group, or reads land on a
   * neighbouring attribute. One-element arrays such as EmptyView use index 0 only. Pass the arrays
   * to obtainStyledAttributes and the index constants to the TypedArray getters; mixing the two
   * compiles, since all are ints. The arrays are public, non-final and mutable. Writing an
   * element, or reassigning a field, changes what every later caller reads.
   */
  private R$styleable() {}

  /**
   * 可自定义表盘
   * <p>表盘基类</p>
   * <p>来自:{@link R$attr#customMaxValue customMaxValue}</p>
   * <p>来自:{@link R$attr#customMinValue customMinValue}</p>
   * <p>来自:{@link R$attr#customUnit customUnit}</p>
   *
   * @see #CustomDashboardView_customMaxValue
   * @see #CustomDashboardView_customMinValue
   * @see #CustomDashboardView_customUnit
   */
  public static int[] CustomDashboardView = {2130968955, 2130968957, 2130968978};

  /**
   * 可自定义表盘
   * <p>最大值</p>
   */
  public static int CustomDashboardView_customMaxValue = 0;

  /**
   * 可自定义表盘
   * <p>最小值</p>
   */
  public static int CustomDashboardView_customMinValue = 1;

  /**
   * 可自定义表盘
   * <p>单位</p>
   */
  public static int CustomDashboardView_customUnit = 2;

  /**
   * 可自定义图盘
   * <p>表盘基类</p>
   * <p>来自:{@link R$attr#customMax customMax}</p>
   * <p>来自:{@link R$attr#customMin customMin}</p>
   * <p>来自:{@link R$attr#customUnits customUnits}</p>
   *
   * @see #CustomDialView_customMax
   * @see #CustomDialView_customMin
   * @see #CustomDialView_customUnits
   */
  public static int[] CustomDialView = {2130968954, 2130968956, 2130968979};

  /**
   * 可自定义图盘
   * <p>最大单位</p>
   */
  public static int CustomDialView_customMax = 0;

  /**
   * 可自定义图盘
   * <p>最小单位</p>
   */
  public static int CustomDialView_customMin = 1;

  /**
   * 可自定义图盘
   * <p>单位</p>
   */
  public static int CustomDialView_customUnits = 2;

  /**
   * 可输入自定义内容
   * <p>输入内容 基类</p>
   * <p>来自:{@link R$attr#customInputType customInputType}</p>
   * <p>来自:{@link R$attr#customNotNull customNotNull}</p>
   * <p>来自:{@link R$attr#customSubText customSubText}</p>
   *
   * @see #CustomInputView_customInputType
   * @see #CustomInputView_customNotNull
   * @see #CustomInputView_customSubText
   */
  public static int[] CustomInputView = {2130968949, 2130968959, 2130968972};

  /**
   * 可输入自定义内容
   * <p>输入内容 键盘方式</p>
   */
  public static int CustomInputView_customInputType = 0;

  /**
   * 可输入自定义内容
   * <p>输入内容 是否可为空</p>
   */
  public static int CustomInputView_customNotNull = 1;

  /**
   * 可输入自定义内容
   * <p>输入内容 副标题</p>
   */
  public static int CustomInputView_customSubText = 2;

  /**
   * 自定义条目 工具根布局
   * <p>自定义工具根布局 基类</p>
   * <p>来自:{@link R$attr#customToolName customToolName}</p>
   * <p>来自:{@link R$attr#customToolSubName customToolSubName}</p>
   *
   * @see #CustomItemRootView_customToolName
   * @see #CustomItemRootView_customToolSubName
   */
  public static int[] CustomItemRootView = {2130968976, 2130968977};

  /**
   * 自定义条目 工具根布局
   * <p>自定义工具根布局 设置标题</p>
   */
  public static int CustomItemRootView_customToolName = 0;

  /**
   * 自定义条目 工具根布局
   * <p>自定义工具根布局 设置副标题</p>
   */
  public static int CustomItemRootView_customToolSubName = 1;

  /**
   * 可自定义水平泡
   * <p>水平泡属性设置 基类</p>
   * <p>来自:{@link R$attr#customBubbleRuleColor customBubbleRuleColor}</p>
   * <p>来自:{@link R$attr#customDefaultLimitColor customDefaultLimitColor}</p>
   * <p>来自:{@link R$attr#customSelectLimitColor customSelectLimitColor}</p>
   *
   * @see #CustomLevelView_customBubbleRuleColor
   * @see #CustomLevelView_customDefaultLimitColor
   * @see #CustomLevelView_customSelectLimitColor
   */
  public static int[] CustomLevelView = {2130968939, 2130968944, 2130968968};

  /**
   * 可自定义水平泡
   * <p>水平泡属性设置 自定义规则背景颜色</p>
   */
  public static int CustomLevelView_customBubbleRuleColor = 0;

  /**
   * 可自定义水平泡
   * <p>水平泡属性设置 自定义规则默认限制颜色</p>
   */
  public static int CustomLevelView_customDefaultLimitColor = 1;

  /**
   * 可自定义水平泡
   * <p>水平泡属性设置 选中限制颜色</p>
   */
  public static int CustomLevelView_customSelectLimitColor = 2;

  /**
   * 自定义个人中心条目
   * <p>我的 基类</p>
   * <p>来自:{@link R$attr#customItemIcon customItemIcon}</p>
   * <p>来自:{@link R$attr#customItemTitle customItemTitle}</p>
   *
   * @see #CustomMeItemView_customItemIcon
   * @see #CustomMeItemView_customItemTitle
   */
  public static int[] CustomMeItemView = {2130968952, 2130968953};

  /**
   * 自定义个人中心条目
   * <p>我的 自定义图标</p>
   */
  public static int CustomMeItemView_customItemIcon = 0;

  /**
   * 自定义个人中心条目
   * <p>我的 自定义标题</p>
   */
  public static int CustomMeItemView_customItemTitle = 1;

  /**
   * 自定义设备返回结果
   * <p>设备结果信息 基类</p>
   * <p>来自:{@link R$attr#customIsCenter customIsCenter}</p>
   * <p>来自:{@link R$attr#customTextColor customTextColor}</p>
   *
   * @see #CustomResultView_customIsCenter
   * @see #CustomResultView_customTextColor
   */
  public static int[] CustomResultView = {2130968951, 2130968974};

  /**
   * 自定义设备返回结果
   * <p>设备结果信息  是否居中显示</p>
   */
  public static int CustomResultView_customIsCenter = 0;

  /**
   * 自定义设备返回结果
   * <p>设备结果信息  文字颜色</p>
   */
  public static int CustomResultView_customTextColor = 1;

  /**
   * 自定义 Root 根布局
   * <p>工具布局根布局 基类</p>
   * <p>来自:{@link R$attr#customIcon customIcon}</p>
   * <p>来自:{@link R$attr#customSubTitle customSubTitle}</p>
   * <p>来自:{@link R$attr#customTitle customTitle}</p>
   *
   * @see #CustomRootView_customIcon
   * @see #CustomRootView_customSubTitle
   * @see #CustomRootView_customTitle
   */
  public static int[] CustomRootView = {2130968947, 2130968973, 2130968975};

  /**
   * 自定义 Root 根布局
   * <p>工具顶部图片</p>
   */
  public static int CustomRootView_customIcon = 0;

  /**
   * 自定义 Root 根布局
   * <p>工具顶部副标题</p>
   */
  public static int CustomRootView_customSubTitle = 1;

  /**
   * 自定义 Root 根布局
   * <p>工具顶部标题</p>
   */
  public static int CustomRootView_customTitle = 2;

  /**
   * 加载精度条
   * <p>自定义精度条 基类</p>
   * <p>来自:{@link R$attr#customSeekCurrentValue customSeekCurrentValue}</p>
   * <p>来自:{@link R$attr#customSeekMaxValue customSeekMaxValue}</p>
   * <p>来自:{@link R$attr#customSeekMinValue customSeekMinValue}</p>
   * <p>来自:{@link R$attr#customSeekSubText customSeekSubText}</p>
   *
   * @see #CustomSeekBarView_customSeekCurrentValue
   * @see #CustomSeekBarView_customSeekMaxValue
   * @see #CustomSeekBarView_customSeekMinValue
   * @see #CustomSeekBarView_customSeekSubText
   */
  public static int[] CustomSeekBarView = {2130968962, 2130968963, 2130968964, 2130968965};

  /**
   * 加载精度条
   * <p>自定义精度条 当前刻度</p>
   */
  public static int CustomSeekBarView_customSeekCurrentValue = 0;

  /**
   * 加载精度条
   * <p>自定义精度条 最大刻度</p>
   */
  public static int CustomSeekBarView_customSeekMaxValue = 1;

  /**
   * 加载精度条
   * <p>自定义精度条 最小刻度</p>
   */
  public static int CustomSeekBarView_customSeekMinValue = 2;

  /**
   * 加载精度条
   * <p>自定义精度条 副标题</p>
   */
  public static int CustomSeekBarView_customSeekSubText = 3;

  /**
   * 加载选择框
   * <p>选择布局 基类</p>
   * <p>来自:{@link R$attr#customSelectNotNull customSelectNotNull}</p>
   * <p>来自:{@link R$attr#customSelectSubText customSelectSubText}</p>
   *
   * @see #CustomSelectView_customSelectNotNull
   * @see #CustomSelectView_customSelectSubText
   */
  public static int[] CustomSelectView = {2130968969, 2130968970};

  /**
   * 加载选择框
   * <p>选择布局 属性  选择项是否可以为空</p>
   */
  public static int CustomSelectView_customSelectNotNull = 0;

  /**
   * 加载选择框
   * <p>选择布局 属性  项目副文本</p>
   */
  public static int CustomSelectView_customSelectSubText = 1;

  /**
   * 加载 Image
   * <p>基类</p>
   * <p>来自:{@link R$attr#size_type size_type}</p>
   *
   * @see #CustomSquareImageView_size_type
   */
  public static int[] CustomSquareImageView = {2130969612};

  /**
   * 加载 Image
   * <p>基类 尺寸模式</p>
   */
  public static int CustomSquareImageView_size_type = 0;

  /**
   * 空布局
   * <p>自定义空布局内容 基类</p>
   * <p>来自:{@link R$attr#empty_text empty_text}</p>
   *
   * @see #EmptyView_empty_text
   */
  public static int[] EmptyView = {2130969039};

  /**
   * 空布局
   * <p>自定义空布局内容 提示文字</p>
   */
  public static int EmptyView_empty_text = 0;

  /**
   * 加载布局
   * <p>自定义加载布局内容 基类</p>
   * <p>来自:{@link R$attr#loading_text loading_text}</p>
   *
   * @see #LoadingView_loading_text
   */
  public static int[] LoadingView = {2130969342};

  /**
   * 加载布局
   * <p>自定义加载布局内容 提示文字</p>
   */
  public static int LoadingView_loading_text = 0;

  /**
   * 文本
   * <p>字体粗细</p>
   * <p>来自:{@link R$attr#small_weight small_weight}</p>
   *
   * @see #SmallTextView_small_weight
   */
  public static int[] SmallTextView = {2130969614};

  /**
   * 文本
   * <p>字体粗细</p>
   */
  public static int SmallTextView_small_weight = 0;

  /**
   * 工具条
   * <p>自定义工具条 基类</p>
   * <p>来自:{@link R$attr#toolBarTitleText toolBarTitleText}</p>
   *
   * @see #ToolbarView_toolBarTitleText
   */
  public static int[] ToolbarView = {2130969812};

  /**
   * 工具条
   * <p>自定义工具条 工具条标题</p>
   */
  public static int ToolbarView_toolBarTitleText = 0;
}

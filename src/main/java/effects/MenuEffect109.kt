package effects

import filters.FilterEffect
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter

/**
 * 滤镜菜单 109 模糊（image_filter_9）：GPU 高斯模糊
 */
class MenuEffect109 : FilterEffect(GPUImageGaussianBlurFilter(2f))

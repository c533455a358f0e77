package filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/**
 * 滤镜菜单的各项（ImageFilterViewModel.filterItems 的 id），标题见 image_filter_N。
 */

/** 103 怀旧（image_filter_3） */
class MenuFilter103 : FilterEffect(GPUImageSepiaToneFilter())

/** 104 提亮（image_filter_7） */
class MenuFilter104 : FilterEffect(GPUImageBrightnessFilter(0.25f))

/** 105 卡通（image_filter_8） */
class MenuFilter105 : FilterEffect(GPUImageToonFilter())

/** 106 马赛克（image_filter_5） */
class MenuFilter106 : FilterEffect(GPUImagePixelationFilter().apply { setPixel(16f) })

/** 107 原图（image_filter_6）：只经过给定的基础着色器 */
class MenuFilter107(base: GPUImageFilter) : FilterEffect(base)

/** 108 素描（image_filter_4） */
class MenuFilter108 : FilterEffect(GPUImageSketchFilter())

/** 110 暗角（image_filter_10） */
class MenuFilter110 : FilterEffect(GPUImageVignetteFilter())

package shaders

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * 着色器滤镜的基类：没有给出着色器时用 GPUImage 的直通着色器（输出原图）。
 */
open class BaseShaderFilter(
    vertexShader: String = NO_FILTER_VERTEX_SHADER,
    fragmentShader: String = NO_FILTER_FRAGMENT_SHADER,
) : GPUImageFilter(vertexShader, fragmentShader)

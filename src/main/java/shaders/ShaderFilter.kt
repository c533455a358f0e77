package shaders

/**
 * 由调用方给出顶点与片元着色器文本的滤镜（如菜单 102 的反色）。
 */
class ShaderFilter(vertexShader: String, fragmentShader: String) : BaseShaderFilter(vertexShader, fragmentShader)

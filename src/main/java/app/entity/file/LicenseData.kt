package app.entity.file

/**
 * 开源许可：项目名、简介、项目地址、许可类型、许可地址
 */
data class LicenseData(
    val title: String,
    val desc: String,
    val link: String,
    val type: String,
    val url: String,
)

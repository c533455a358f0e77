package app.adapter

/**
 * As a data class, equality compares all four fields, not just id.
 */
data class ToolsTypeEntity (
    val id:Int,
    val name: String,
    val subTitle:String,
    val icon:Int
)

package app.adapter

/**
 * As a data class, equality compares all four fields, not just id.
 */
data class ToolsTypeEntity (
    val id:Int,
    val name: String,
    val subTitle:String,
    val icon:Int
) {
    // IndexViewModel lists the groups as name, id, icon, subtitle
    constructor(name: String, id: Int, icon: Int, subTitle: String) : this(id, name, subTitle, icon)
}

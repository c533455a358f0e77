/*
 * Describes one device-info row; item-type-only rows get title -1 and an empty subtitle.
 */
package app.entity.file

data class DeviceInfoEntity(
    val itemType: Int,
    val title: Int,
    val subTitle: String,
) {
    constructor(itemType: Int) : this(itemType, -1, "")
}

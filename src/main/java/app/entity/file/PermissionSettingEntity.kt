package app.entity.file

/**
 * A title and description pair. Neither may be null.
 */
data class PermissionSettingEntity(
    val title: String,
    val desc: String,
)

package app.entity.file

/**
 * 加班记录列表的一行：itemType 209 是月份标题，208 是一条记录。
 * id is the record's row id (a header carries the id of the first record under it), title the
 * record's date text, durationMinutes the stored minutes.
 */
data class OvertimeListItem(
    val id: Long,
    val itemType: Int,
    val title: String,
    val month: Int,
    val durationMinutes: Int,
    val note: String,
)

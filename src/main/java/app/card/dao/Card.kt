package app.card.dao

data class Card(
    var title: String,
    var description: String,
    var number: String,
    val createTime: Long,
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var updateTime: Long = 0

    // The row id, as the readers of card_record name it: the same value as updateTime
    var id: Long
        get() = updateTime
        set(value) { updateTime = value }
}

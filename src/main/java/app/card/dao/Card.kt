package app.card.dao

data class Card(
    var title: String,
    var description: String,
    var number: String,
    val create: Long,
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var updateTime: Long = 0
}

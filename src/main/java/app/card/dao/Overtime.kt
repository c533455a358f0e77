package app.card.dao

data class Overtime(
    var duration: Int,
    var date: Long,
    var description: String
) {
    /**
     * Outside the constructor, so the generated equals and copy ignore timestamp.
     */
    var timestamp: Long = 0

    // Hash and text form list the date first, unlike the constructor order
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = result * 31 + duration
        return result * 31 + description.hashCode()
    }

    override fun toString(): String {
        return "Overtime(date=$date, duration=$duration, description=$description)"
    }
}

package utils

/**
 * 文本补位
 */
object PathUtils {

    /**
     * 在数值前加上前缀，如 pad(5, "0") = "05"
     */
    fun pad(value: Int, prefix: String): String = prefix + value
}

/*
 * Holds a calendar date and time of day as six separate fields, with the month counted from 1
 * rather than Calendar's 0. The companion builds instances from the current clock, from epoch
 * milliseconds, or as default bounds fifty years either side of the current year. The instance
 * side turns the fields back into zero-padded strings with Chinese unit characters, or into epoch
 * milliseconds. All conversions go through Calendar.getInstance(), so they use the device's
 * default time zone.
 */
package com.drameto.dialog.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

@Parcelize
data class EaseDateTimeEntity(
    val year: Int ,
    val month: Int,
    val day: Int,
    val hour : Int,
    val minute : Int ,
    val second : Int
) : Parcelable {

    companion object {

        /**
         * 默认最小日期 , 此时间为当前时间向前 50 年
         */
        val defaultMin : EaseDateTimeEntity
            get(){
                val year = Calendar.getInstance().get(Calendar.YEAR)
                // If the current year minus 50 is below 1970, the bound is raised to 1970, so the
                // minimum is January 1 at 00:00:00 of that year.
                val min = year - 50
                return EaseDateTimeEntity(
                    if (min < 1970) 1970 else min , 1 , 1 , 0 , 0 ,0
                )
            }

        /**
         * 默认最大日期 ， 此时间为当前时间向后 50 年
         */
        val defaultMax : EaseDateTimeEntity
            get(){
                val year = Calendar.getInstance().get(Calendar.YEAR)
                val max = year + 50
                return EaseDateTimeEntity(
                    max , 12 , 31 , 23 , 59 , 59
                )
            }

        /**
         * 获取当前时间
         */
        val today : EaseDateTimeEntity
         get(){

             val today = Calendar.getInstance()

             val year = today.get(Calendar.YEAR)
             // Calendar months run 0 to 11, so 1 is added to store 1 to 12.
             val month = today.get(Calendar.MONTH) + 1
             val day = today.get(Calendar.DAY_OF_MONTH)

             val hour = today.get(Calendar.HOUR_OF_DAY)
             val minute = today.get(Calendar.MINUTE)
             val second = today.get(Calendar.SECOND)

             return EaseDateTimeEntity(year , month , day , hour , minute , second )
         }

        fun getInstance(milliseconds : Long) : EaseDateTimeEntity{
            val today = Calendar.getInstance()

            // A fresh Calendar is moved to the given instant, and its fields are read in the
            // default time zone.
            today.timeInMillis = milliseconds

            val year = today.get(Calendar.YEAR)
            val month = today.get(Calendar.MONTH) + 1
            val day = today.get(Calendar.DAY_OF_MONTH)

            val hour = today.get(Calendar.HOUR_OF_DAY)
            val minute = today.get(Calendar.MINUTE)
            val second = today.get(Calendar.SECOND)

            return EaseDateTimeEntity(year , month , day , hour , minute , second )
        }


    }

    /**
     * 年月日
     */
    val date: String
        get() = "${initNum(year)}年${initNum(month)}月${initNum(day)}日"

    /**
     * 时分秒
     */
    val time : String
     get() = "${initNum(hour)}时${initNum(minute)}分${initNum(second)}秒"

    /**
     * 年月日  时分秒
     */
    val dateTime: String
        get() = "${initNum(year)}年${initNum(month)}月${initNum(day)}日 ${initNum(hour)}时${initNum(minute)}分${initNum(second)}秒"


    /**
     * 日期时间戳
     */
    val dateLong : Long
        get(){
            val timePickerDateValueCalendar = Calendar.getInstance()
            // Subtracting 1 converts back to Calendar's 0-based month, and zeroing the time fields
            // gives local midnight of that day.
            timePickerDateValueCalendar.set(year  , month - 1 , day , 0 ,0 ,0)
            // set() leaves the milliseconds taken from the current clock, so clearing them makes
            // equal dates yield equal values.
            timePickerDateValueCalendar.set(Calendar.MILLISECOND, 0)
            return timePickerDateValueCalendar.timeInMillis
        }

    /**
     * 日期时间戳
     */
    val dateTimeLong : Long
        get(){
            val timePickerDateValueCalendar = Calendar.getInstance()
            // Works like dateLong but keeps hour, minute and second.
            timePickerDateValueCalendar.set(year  , month - 1 , day , hour ,minute ,second)
            timePickerDateValueCalendar.set(Calendar.MILLISECOND, 0)
            return timePickerDateValueCalendar.timeInMillis
        }

    /**
     * 初始化数字 9 => 09
     */
    private fun initNum(num : Int): String{
       // Only single digits get a leading zero: 9 becomes 09, while 12 stays 12.
       return if (num <= 9) "0$num" else "$num"
    }

}

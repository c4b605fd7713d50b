/*
 * Formats timestamps and durations as text. Every date function converts its input to epoch
 * milliseconds, multiplying seconds by 1000L, then hands it to the private format. format builds a
 * new SimpleDateFormat on each call, in the given locale or the default one. getDurationBreakdown
 * works out its parts with TimeUnit instead.
 */
package com.dornevia.mod.common.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and time texts in the device time zone. The getEpoch* functions and getTimeByFormat take
 * epoch seconds; the others take milliseconds.
 */
class DateTimeHelper {
    /**
     * Members sit in the companion, so callers write DateTimeHelper.getX without an instance.
     */
    companion object {
        /** Milliseconds as "HH:mm". */
        fun getTimeStart(millis: Long): String = format(millis, "HH:mm")

        /** Epoch seconds as "HH:mm". */
        fun getEpochTimeToHour(seconds: Int): String = format(seconds * 1000L, "HH:mm")

        fun getEpochDate(seconds: Long, pattern: String): String = format(seconds * 1000L, pattern)

        /**
         * Gives Java callers a one-argument form that uses "MM/dd".
         */
        @JvmOverloads
        fun getEpochDayMonth(seconds: Long, pattern: String = "MM/dd"): String =
            format(seconds * 1000L, pattern)

        /**
         * Multiplying by 1000L widens the Int to Long first, so 2000000000 seconds stays exact
         * instead of overflowing.
         */
        fun getTimeByFormat(seconds: Int, pattern: String, locale: Locale = Locale.getDefault()): String =
            format(seconds * 1000L, pattern, locale)

        fun getDate(millis: Long, pattern: String): String = format(millis, pattern)

        fun getDayMonth(millis: Long, pattern: String): String = format(millis, pattern)

        /** The given date in pattern. */
        fun checkDate(pattern: String, date: Date): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(date)

        /**
         * A duration as two-digit parts joined by ":", minutes always: "02:05" for 125000 ms with
         * (true, false). withHours and withDays put those parts in front and take them out of the
         * minutes; withSeconds adds the seconds.
         */
        fun getDurationBreakdown(
            millis: Long,
            withSeconds: Boolean,
            withHours: Boolean,
            withDays: Boolean = false
        ): String {
            // Negative durations are clamped to zero, so they print as zeros.
            var rest = maxOf(millis, 0L)
            val parts = mutableListOf<Long>()
            if (withDays) {
                // Each unit is truncated and its milliseconds subtracted, so the next unit sees
                // only the remainder. Example: 90061000 ms with all flags gives 1 day, 1 hour, 1
                // minute and 1 second, "01:01:01:01".
                parts += TimeUnit.MILLISECONDS.toDays(rest)
                rest -= TimeUnit.DAYS.toMillis(parts.last())
            }
            if (withHours) {
                parts += TimeUnit.MILLISECONDS.toHours(rest)
                rest -= TimeUnit.HOURS.toMillis(parts.last())
            }
            // Without withHours the minutes keep the hours: 3600000 ms gives "60".
            parts += TimeUnit.MILLISECONDS.toMinutes(rest)
            rest -= TimeUnit.MINUTES.toMillis(parts.last())
            // Leftover milliseconds below one second are dropped.
            if (withSeconds) parts += TimeUnit.MILLISECONDS.toSeconds(rest)
            // %02d pads to two digits but never cuts, so 125 minutes prints "125".
            return parts.joinToString(":") { "%02d".format(it) }
        }

        /**
         * The formatter uses its default time zone, the device's.
         */
        private fun format(millis: Long, pattern: String, locale: Locale = Locale.getDefault()): String =
            SimpleDateFormat(pattern, locale).format(Date(millis))
    }
}

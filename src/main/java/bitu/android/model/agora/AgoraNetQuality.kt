/*
 * Nine levels in fixed order, with ordinals 0 for UNKNOWN to 8 for OFFLINE.
 */
package bitu.android.model.agora

/** Network quality of one Agora user, from the RTC engine's quality report. */
enum class AgoraNetQuality {
    UNKNOWN, EXCELLENT, GOOD, POOR, BAD, VERY_BAD, DOWN, DETECTING, OFFLINE
}

package com.dornevia.mod.model

import java.io.Serializable

/**
 * ログインユーザーの通知に関する統計情報
 */
data class NotificationStat(

    /** auth.id */
    val id: Int,

    /** 未読の通知数  */
    val unread_count: Int,

    /** 未読のポップアップ件数 */
    val unread_popup_count: Int,

    /** ユーザによって設定された言語設定  */
    val lang: String,

    /** 最終既読日時  */
    val last_read_at: Int,

    ) : Serializable

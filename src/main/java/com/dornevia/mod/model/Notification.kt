package com.dornevia.mod.model

import java.io.Serializable

/**
 * Timestamps are Int Unix seconds; read_at is non-null, so unread needs an agreed sentinel.
 */
data class Notification(
    /** 通知のID  */
    val id: String,

    /** 対象者 auth.id  */
    val auth_id: Int,

    /** 通知のタイプ  */
    val type: Int,

    /** 通知のイメージURL  */
    val image: String? = null,

    /** 通知のアイコンURL  */
    val icon: String? = null,

    /** 通知の詳細画面URL  */
    val url: String,

    /** 通知のタイトル  */
    val title: String,

    /** 通知の内容 */
    val content: NotiContent,

    /** 受信日時（UnixTimestamp)  */
    val received_at: Int,

    /** 既読日時（UnixTimestamp)  */
    val read_at: Int,

    /** 通知のステータス */
    val status: NotiStatus?,
) : Serializable

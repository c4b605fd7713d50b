/*
 * Closed set of upload targets, each of which produces its path segment through toString.
 */
package com.dornevia.mod.model

sealed class FileUploadType {
    object CERTIFICATES : FileUploadType() {
        override fun toString(): String {
            return "certificates"
        }
    }

    /**
     * Returns the same string as CERTIFICATES, so the two targets cannot be told apart wherever
     * only toString is used.
     */
    object CERTIFICATES_PDF : FileUploadType() {
        override fun toString(): String {
            return "certificates"
        }
    }

    object AVATARS : FileUploadType() {
        override fun toString(): String {
            return "avatars"
        }
    }

    /**
     * The only variant that carries data: the channel id follows a slash, so channelId "42" gives
     * "chat/42".
     */
    data class CHAT(val channelId: String) : FileUploadType() {
        override fun toString(): String {
            return "chat/$channelId"
        }
    }
}

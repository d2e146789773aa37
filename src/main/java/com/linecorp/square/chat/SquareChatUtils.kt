package com.linecorp.square.chat

/** Tells square mids apart by their type prefix. */
object SquareChatUtils {
    private const val BOT_PREFIX = "b"
    private const val GROUP_MEMBER_PREFIX = "p"

    /** A square bot's mid. */
    @JvmStatic
    fun isBot(mid: String): Boolean = mid.startsWith(BOT_PREFIX)

    /** A square group member's mid. */
    @JvmStatic
    fun isGroupMember(mid: String): Boolean = mid.startsWith(GROUP_MEMBER_PREFIX)
}

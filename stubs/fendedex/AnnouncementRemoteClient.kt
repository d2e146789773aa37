// Stand-in for the talk server's chat-announcement service (which can't be had): the announcements of
// each chat as published to it; connectivity is the talk server core's (talkserver.TalkServer).
package fendedex

import org.apache.thrift.TException
import standin.RunScoped
import talkserver.TalkServer

/** The server's announcements, per chat id. */
class AnnouncementServer {
    val chats = HashMap<String, MutableList<Announcement>>()

    companion object {
        @JvmStatic
        fun get(): AnnouncementServer = RunScoped.get(AnnouncementServer::class.java) { AnnouncementServer() }
    }
}

/** The app's client of the announcement service. */
class AnnouncementRemoteClient {
    /** The chat's announcements, newest first. */
    fun fetchLatestAnnouncements(chatId: String): List<Announcement> {
        TalkServer.get().requireOnline()
        return AnnouncementServer.get().chats[chatId].orEmpty().sortedByDescending { it.seq }
    }

    fun removeAnnouncement(seq: Long, chatId: String) {
        TalkServer.get().requireOnline()
        if (AnnouncementServer.get().chats[chatId]?.removeAll { it.seq == seq } != true) {
            throw TException("no announcement $seq in chat $chatId")
        }
    }
}

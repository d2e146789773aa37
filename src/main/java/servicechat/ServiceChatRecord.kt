package servicechat

/** A service chat (an official account's chat) whose notification text the server updates. */
class ServiceChatRecord(@JvmField val chatId: String)

/*
 * Holds one chat id as a public field Java reads directly.
 */
package servicechat

class ServiceChatRecord(@JvmField val chatId: String)

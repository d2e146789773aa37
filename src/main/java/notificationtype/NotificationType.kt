/*
 * Notification kinds whose names NotificationRepository stores as unread.
 */
package notificationtype

enum class NotificationType { UNREAD_NOTIFICATION }

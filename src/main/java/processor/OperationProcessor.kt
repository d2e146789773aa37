/*
 * The base for processors of one operation type each. A processor returns a Result: Success tells
 * whether local state changed, and Failure carries the error and whether the server or the network
 * failed.
 */
package processor

import protocol.Operation
import protocol.OperationType

/** Processes the operations of one type; [OperationDispatcher] hands them over. */
abstract class OperationProcessor(@JvmField val type: OperationType) {
    abstract suspend fun process(context: ProcessingContext, operation: Operation): Result

    /**
     * preventNotification true gives PREVENT_NOTIFICATION; false gives NOTIFY.
     */
    fun getNotificationPolicy(operation: Operation): NotificationPolicy =
        if (operation.preventNotification) NotificationPolicy.PREVENT_NOTIFICATION else NotificationPolicy.NOTIFY

    sealed class Result {
        /** [changed]: the operation changed local state. */
        class Success(@JvmField val changed: Boolean) : Result()

        class Failure(@JvmField val type: FailureType, @JvmField val error: Throwable) : Result()

        enum class FailureType { SERVER, NETWORK }
    }
}

class ProcessingContext

enum class NotificationPolicy { PREVENT_NOTIFICATION, NOTIFY }

package processor

import android.content.Context
import app.talk.notified.*
import account.LoginState
import client.TalkClient
import component.ComponentFactory
import component.Components
import jp.quatenex.line.androic.util.BackgroundExecutors
import kotlinx.coroutines.runBlocking
import userprefs.PreferenceStore
import profileservice.ProfileService
import protocol.OperationType

/**
 * Hands the talk server's operations after the last revision, in order, to the processor of their
 * type; it stops at a Failure, to retry on the next sync.
 */
class OperationDispatcher(private val client: TalkClient) {
    private val processors = HashMap<OperationType, OperationProcessor>()

    @Volatile
    var revision = 0L
        private set

    fun register(processor: OperationProcessor) {
        processors[processor.type] = processor
    }

    @Synchronized
    fun sync() {
        for (operation in client.fetchOperations(revision)) {
            val processor = processors[operation.type]
            if (processor != null) {
                val result = runBlocking { processor.process(ProcessingContext(), operation) }
                if (result is OperationProcessor.Result.Failure) return
            }
            revision = operation.revision
        }
    }

    companion object : ComponentFactory<OperationDispatcher>() {
        /** Every operation processor of the app, registered here. */
        override fun create(context: Context) = OperationDispatcher(TalkClient.getInstance()).apply {
            register(ForceSyncHandler(context))
            register(FriendRequestHandler(context))
            register(NotifiedRedirectHandler(context, Components.get(context, PreferenceStore), LoginState()))
            register(RegisterUserIdHandler(Components.get(context, ProfileService.KEY)))
            register(SendMessageProcessor(context))
            register(ReceiveMessageProcessor(context))
            register(LeaveRoomProcessor(context))
            register(InviteIntoChatProcessor(context))
            register(AcceptChatInvitationProcessor(context))
            register(RegisterUserProcessor(context))
            register(UpdateProfileProcessor(context))
            register(UpdateServiceChatNotificationTextProcessor(context))
            register(ChatRoomBgmProcessor(context))
        }

        /** Syncs now and whenever the talk server logs a new operation, off the main thread. */
        @JvmStatic
        fun start(context: Context) {
            val dispatcher = Components.get(context, this)
            dispatcher.client.setListener { BackgroundExecutors.DEFAULT.execute(dispatcher::sync) }
            BackgroundExecutors.DEFAULT.execute(dispatcher::sync)
        }
    }
}

package processor

import jp.quatenex.line.androic.activity.setting.fragment.SettingsProfileIDFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import protocol.OperationType
import java.util.concurrent.atomic.AtomicInteger

/** A processor that also makes its own server call, reporting the outcome to a callback. */
abstract class ServerSyncOperationProcessor private constructor(
    type: OperationType,
    private val callback: SettingsProfileIDFragment.UserIdCallback?,
    @JvmField protected var notifyOnce: Boolean
) : OperationProcessor(type) {
    constructor(type: OperationType, callback: SettingsProfileIDFragment.UserIdCallback?) : this(type, callback, true)
    constructor(type: OperationType, notifyOnce: Boolean) : this(type, null, notifyOnce)

    fun notifyError(error: Throwable) {
        callback?.onError(error)
    }

    fun notifySuccess() {
        callback?.onSuccess()
    }

    abstract suspend fun executeOnServer(reqSeq: Int): Unit

    /** Runs [executeOnServer] with the next request number in a background coroutine. */
    fun start(): Job {
        val reqSeq = REQ_SEQ.incrementAndGet()
        return CoroutineScope(Dispatchers.IO).launch { executeOnServer(reqSeq) }
    }

    private companion object {
        val REQ_SEQ = AtomicInteger()
    }
}

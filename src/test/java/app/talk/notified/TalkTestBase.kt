package app.talk.notified

import chatstore.ChatDao
import client.TalkClient
import component.Components
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import processor.OperationDispatcher
import protocol.Operation
import protocol.OperationType

@RunWith(RobolectricTestRunner::class)
abstract class TalkTestBase {
    val app get() = RuntimeEnvironment.getApplication()
    val client get() = TalkClient.getInstance()
    val dispatcher get() = Components.get(app, OperationDispatcher)
    val store get() = Components.get(app, ChatDao)

    /** The rows the chat store answers to [sql], columns joined by " ". */
    fun rows(sql: String, vararg args: String) = store.readableDatabase.rawQuery(sql, args).use { cursor ->
        generateSequence { cursor.takeIf { it.moveToNext() }?.let { (0 until it.columnCount).joinToString(" ") { i -> "${it.getString(i)}" } } }.toList()
    }

    /** Publishes an operation to the talk stand-in and lets the app's dispatcher sync. */
    fun dispatch(type: OperationType, primaryParam: String? = null, secondaryParam: String? = null, quiet: Boolean = false): Operation =
        client.publish(type, primaryParam, secondaryParam, quiet).also { dispatcher.sync() }
}

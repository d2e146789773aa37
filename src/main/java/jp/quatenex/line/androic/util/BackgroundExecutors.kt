package jp.quatenex.line.androic.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutors {
    /** One background thread, taking tasks in order. */
    @JvmField
    val DEFAULT: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "background").apply { isDaemon = true } }
}

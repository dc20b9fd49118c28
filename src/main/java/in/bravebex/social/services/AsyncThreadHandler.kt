package `in`.bravebex.social.services

import java.util.concurrent.Executors

/**
 * Runs a handler's work off the caller's thread, one piece at a time in the order given.
 */
abstract class AsyncThreadHandler {
    private val executor = Executors.newSingleThreadExecutor { work -> Thread(work).apply { isDaemon = true } }

    open fun isEnabled(): Boolean {
        return true
    }

    fun runAsync(work: Runnable) {
        executor.execute(work)
    }
}

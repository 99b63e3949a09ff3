package com.intellij.station.comms.common.netty.util

import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Adapts a Netty [Future] into a Kotlin coroutine continuation.
 * This function suspends the current coroutine until the Netty future reports
 * completion (either success or failure).
 */
suspend fun <T> Future<T>.awaitSuspend(): T {
    return suspendCancellableCoroutine { continuation ->
        this.addListener(object : GenericFutureListener<Future<T>> {
            override fun operationComplete(future: Future<T>) {
                if (future.isSuccess) {
                    // Resume the coroutine with the successful result
                    continuation.resume(future.get())
                } else {
                    // Resume the coroutine with an exception if the Netty future failed
                    continuation.resumeWithException(future.cause())
                }
            }
        })
    }
}

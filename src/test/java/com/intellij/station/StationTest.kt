/*
 * Runs the Netty helpers and the IDE connector provider, both from a command-line example and from
 * unit tests. The example and the tests share one global IDE id in IdeServicesHostApplication, and
 * it must be set before handlerIdeId is called. The collector function wraps a lambda as an
 * inbound handler, so an EmbeddedChannel can pass messages straight to it.
 */
package com.intellij.station

import com.intellij.station.comms.common.netty.rest.IdeRestClientHandler
import com.intellij.station.comms.common.netty.util.SimpleChannelInboundHandlerAdapter
import com.intellij.station.comms.common.netty.util.awaitSuspend
import com.intellij.station.core.IdeServicesHostApplication
import com.intellij.station.core.connection.IdeConnectorProvider
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.embedded.EmbeddedChannel
import io.netty.util.concurrent.ImmediateEventExecutor
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * The example: takes an IDE id, then messages for a Netty channel.
 */
fun main(args: Array<String>) = runBlocking {
    // With no arguments this throws IllegalArgumentException carrying the usage text; the messages
    // after the id are optional.
    require(args.isNotEmpty()) { "usage: IDE-ID [MESSAGE...]" }
    println("tag: ${IdeConnectorProvider.tag}")
    // Must run before handlerIdeId, because reading the lateinit id before it is set throws.
    IdeServicesHostApplication.ideId = args[0]
    println("handler for IDE: ${handlerIdeId()}")
    val channel = EmbeddedChannel(collector { println("received: $it") })
    // Each remaining argument becomes one inbound message, so "id a b" prints two received lines.
    channel.writeInbound(*args.drop(1).toTypedArray())
    channel.close().awaitSuspend()
    println("closed")
}

/**
 * The cast throws ClassCastException if the provider returns any other RestClientHandler.
 */
fun handlerIdeId() = (IdeConnectorProvider.getRestHandler() as IdeRestClientHandler).ideId

fun collector(receive: (String) -> Unit) = object : SimpleChannelInboundHandlerAdapter<String>() {
    override fun messageReceived(context: ChannelHandlerContext, message: String) = receive(message)
}

class StationTest {
    @Test
    fun awaitSuspendGetsValueOrThrowsCause() = runBlocking<Unit> {
        val executor = ImmediateEventExecutor.INSTANCE
        assertEquals("done", executor.newSucceededFuture("done").awaitSuspend())
        assertFailsWith<IOException> { executor.newFailedFuture<String>(IOException()).awaitSuspend() }
    }

    @Test
    fun adapterGetsEachInboundMessage() {
        val received = mutableListOf<String>()
        EmbeddedChannel(collector { received += it }).writeInbound("a", "b")
        assertEquals(listOf("a", "b"), received)
    }

    @Test
    fun tagIsDefaultUntilSetThroughStaticSetter() {
        assertEquals("tm5Pnc", IdeConnectorProvider.tag)
        // invoke with a null receiver only works if setTag is static; the new tag stays set after
        // this test, so the default check depends on test order.
        IdeConnectorProvider::class.java.getMethod("setTag", String::class.java).invoke(null, "x")
        assertEquals("x", IdeConnectorProvider.tag)
    }

    @Test
    fun restHandlerIsForIdeIdAtCallTime() {
        // Using two ids in turn shows the handler follows the latest assignment, not the first.
        for (id in listOf("ide-1", "ide-2")) {
            IdeServicesHostApplication.ideId = id
            assertEquals(id, handlerIdeId())
        }
    }
}

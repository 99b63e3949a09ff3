package com.intellij.station.comms.common.netty.util

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler

abstract class SimpleChannelInboundHandlerAdapter<T> : SimpleChannelInboundHandler<T>() {
    /**
     * Forwards every read message to [messageReceived].
     */
    protected override fun channelRead0(ctx: ChannelHandlerContext, msg: T) {
        messageReceived(ctx, msg)
    }

    /**
     * Processes received messages.
     *
     * @param context the [ChannelHandlerContext] for this handler
     * @param message the received message
     */
    protected abstract fun messageReceived(context: ChannelHandlerContext, message: T)
}

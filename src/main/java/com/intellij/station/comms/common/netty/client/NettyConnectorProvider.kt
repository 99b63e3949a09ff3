package com.intellij.station.comms.common.netty.client

import com.intellij.station.comms.common.netty.rest.RestClientHandler

abstract class NettyConnectorProvider {
    /**
     * Returns the handler for REST requests of this connector.
     */
    abstract fun getRestHandler(): RestClientHandler
}

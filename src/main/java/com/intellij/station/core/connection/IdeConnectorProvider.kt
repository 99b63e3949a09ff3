/*
 * Singleton Netty connector provider for the IDE, carrying a settable static tag with a default
 * and supplying REST handlers tied to the host application's IDE id.
 */
package com.intellij.station.core.connection

import com.intellij.station.comms.common.netty.client.NettyConnectorProvider
import com.intellij.station.comms.common.netty.rest.IdeRestClientHandler
import com.intellij.station.comms.common.netty.rest.RestClientHandler
import com.intellij.station.core.IdeServicesHostApplication

object IdeConnectorProvider : NettyConnectorProvider() {
    /**
     * JvmStatic lets Java callers reach tag as a static accessor.
     */
    @JvmStatic
    var tag: String? = null

    init {
        // Only assigned when nothing set it beforehand
        if (tag == null) {
            tag = "tm5Pnc"
        }
    }

    /**
     * Builds a new handler on every call, reading ideId each time.
     */
    override fun getRestHandler(): RestClientHandler {
        return IdeRestClientHandler(IdeServicesHostApplication.ideId)
    }
}

package com.intellij.station.comms.common.netty.rest

/**
 * The [RestClientHandler] for one IDE.
 *
 * @param ideId the id of the IDE this handler is for
 */
class IdeRestClientHandler(val ideId: String) : RestClientHandler

package com.intellij.station.comms.common.netty.rest

/**
 * A handler for REST requests that a client sends.
 */
interface RestClientHandler

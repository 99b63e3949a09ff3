package com.intellij.station.core

object IdeServicesHostApplication {
    /**
     * The id of the IDE this program currently serves; set by the program before use.
     */
    lateinit var ideId: String
}

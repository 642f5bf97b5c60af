package com.dordedex

import dordedex.stub.ApiStub
import java.nio.file.Path

/**
 * The stubs/ stand-in, started once on a free loopback port; the app's settings point at it before
 * Robolectric creates the application.
 */
object TestStub {
    val stub: ApiStub by lazy {
        ApiStub(Path.of("stubs")).also { stub ->
            val base = stub.start(0)
            System.setProperty("dordedex.api.url", base)
            System.setProperty("dordedex.otlp.endpoint", base + "v1/traces")
        }
    }
}

package com.dordedex

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.dordedex.data.api.AuthManager
import com.dordedex.data.api.TokenAuthenticator
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpPlumbingTest : AppTest() {
    @Test
    fun callsCarryTheTokenA401FetchesANewOneAndEachCallIsTraced() {
        val start = stub.requests().size
        launchMain()
        compose.waitForText("Северный ветер")
        val since = stub.requests().size
        stub.revokeTokens()
        compose.onNodeWithContentDescription(string(R.string.search)).performClick()
        compose.waitForText(string(R.string.catalogue))
        compose.waitUntil(10_000) { stub.requests().drop(since).count { it.path == "/api/v1/releases" } == 2 }

        val calls = stub.requests().drop(since)
        val catalogue = calls.filter { it.path == "/api/v1/releases" }
        assertEquals(2, catalogue.size)
        val authenticate = calls.indexOfFirst { it.path == "/authenticate" }
        assertTrue(calls.indexOf(catalogue[0]) < authenticate && authenticate < calls.indexOf(catalogue[1]))
        assertNotEquals(catalogue[0].authorization, catalogue[1].authorization)
        assertEquals("Bearer ${AuthManager.bearerToken}", catalogue[1].authorization)

        for (call in stub.requests().drop(start).filter { it.path.startsWith("/api/") }) {
            assertTrue(call.authorization.startsWith("Bearer "))
            assertTrue(call.traceparent.matches(Regex("00-[0-9a-f]{32}-[0-9a-f]{16}-0[0-3]")))
        }
        compose.waitUntil(10_000) { stub.spans().any { it.name == "HTTP GET" && it.kind == 3 } }
    }

    @Test
    fun anUncaughtExceptionIsRecordedAsASpanAndPassedToTheDefaultHandler() {
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> passedOn.add(throwable) }
        // Start-up again, as the process would, with this default handler in place.
        app.onCreate()
        val crash = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, passedOn.single())
        compose.waitUntil(10_000) { stub.spans().any { it.name == "UncaughtException" } }
    }

    @Test
    fun theAuthenticatorRetriesAtMostTwiceAndGivesUpWithoutAToken() {
        val request = Request.Builder().url(TestStub.base + "api/v1/releases").build()
        fun unauthorized(prior: Response?) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(401).message("Unauthorized").priorResponse(prior).build()

        val retry = TokenAuthenticator().authenticate(null, unauthorized(null))!!
        assertEquals("Bearer ${AuthManager.bearerToken}", retry.header("Authorization"))
        assertTrue(TokenAuthenticator().authenticate(null, unauthorized(unauthorized(null))) != null)
        assertNull(TokenAuthenticator().authenticate(null, unauthorized(unauthorized(unauthorized(null)))))

        val keys = stub.data().remove("api_keys")
        stub.data().add("api_keys", com.google.gson.JsonArray())
        try {
            assertNull(TokenAuthenticator().authenticate(null, unauthorized(null)))
            assertNull(AuthManager.bearerToken)
        } finally {
            stub.data().add("api_keys", keys)
        }
    }
}

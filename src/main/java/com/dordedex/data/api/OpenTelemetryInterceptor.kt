/*
 * Wraps each HTTP call in a CLIENT span named after the request method, for example "HTTP GET". It
 * injects the global propagators' trace headers into a copy of the request so the server can join
 * the trace. The span ends in finally whether the call returns or throws; exceptions are recorded
 * and rethrown unchanged.
 */
package com.dordedex.data.api

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.SpanKind
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.Context

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OpenTelemetryInterceptor : Interceptor {
    private val tracer: Tracer = GlobalOpenTelemetry.get().getTracer("http-client")

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val span = tracer.spanBuilder("HTTP ${originalRequest.method}")
            .setSpanKind(SpanKind.CLIENT)
            .startSpan()
        try {
            val context = Context.current().with(span)
            val newRequestBuilder = originalRequest.newBuilder()
            // The request builder is the carrier, and header() replaces any existing value under
            // the same key.
            GlobalOpenTelemetry.getPropagators().textMapPropagator.inject(context, newRequestBuilder) { carrier, key, value ->
                carrier?.header(key, value)
            }
            return chain.proceed(newRequestBuilder.build())
        } catch (e: Exception) {
            span.recordException(e)
            throw e
        } finally {
            span.end()
        }
    }
}

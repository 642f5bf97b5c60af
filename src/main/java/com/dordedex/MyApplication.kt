/*
 * At app start this builds an OpenTelemetry tracing SDK that batches spans to an OTLP HTTP
 * exporter and also logs each span, then registers it globally with W3C trace-context and baggage
 * propagation. Afterwards it installs a process-wide uncaught-exception handler that records the
 * crash as an error span, flushes the tracer provider for up to two seconds and then hands the
 * throwable to the handler that was installed before. The tracerProvider field links the two
 * steps, so setup must finish before a crash for anything to be flushed.
 */
package com.dordedex

import android.util.Log

import dagger.hilt.android.HiltAndroidApp

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.baggage.propagation.W3CBaggagePropagator
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.SpanKind
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.context.propagation.TextMapPropagator
import io.opentelemetry.exporter.logging.LoggingSpanExporter
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.Resource
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor

import java.util.concurrent.TimeUnit

@HiltAndroidApp
class MyApplication : Hilt_MyApplication() {
    /**
     * Assigned only inside the enabled branch; the crash handler reads it, and a read before
     * assignment throws into that handler's catch.
     */
    private lateinit var tracerProvider: SdkTracerProvider

    override fun onCreate() {
        super.onCreate()

        // Hardwired to true, so the setup branch always runs.
        val otelEnabled = true

        if (otelEnabled) {
            // The system property dordedex.otlp.endpoint overrides the built-in trace endpoint.
            val otlpExporter = OtlpHttpSpanExporter.builder()
                .setEndpoint(System.getProperty("dordedex.otlp.endpoint", "https://otlp.service.example/v1/traces"))
                .build()

            val loggingExporter = LoggingSpanExporter()

            // Spans queue here and are exported every 500 ms rather than one by one, which is why
            // the crash handler forces a flush.
            val otlpProcessor = BatchSpanProcessor.builder(otlpExporter)
                .setScheduleDelay(500, TimeUnit.MILLISECONDS)
                .build()

            // Passes each span to the logging exporter as soon as it ends.
            val loggingProcessor = SimpleSpanProcessor.create(loggingExporter)

            // In a merge the second resource's attributes win, so this service.name replaces the
            // default one.
            val resource = Resource.getDefault().merge(
                Resource.create(Attributes.of(
                    AttributeKey.stringKey("service.name"), "dordedex-mobile-app"
                ))
            )

            tracerProvider = SdkTracerProvider.builder()
                .addSpanProcessor(otlpProcessor)
                .addSpanProcessor(loggingProcessor)
                .setResource(resource)
                .build()

            val propagators = ContextPropagators.create(
                TextMapPropagator.composite(
                    W3CTraceContextPropagator.getInstance(),
                    W3CBaggagePropagator.getInstance()
                )
            )

            // buildAndRegisterGlobal throws if a global instance is already registered; the catch
            // only logs, and the app keeps running.
            try {
                OpenTelemetrySdk.builder()
                    .setTracerProvider(tracerProvider)
                    .setPropagators(propagators)
                    .buildAndRegisterGlobal()

                Log.i("OpenTelemetry", "Telemetry initialized with OTLP and Logging exporters")
            } catch (e: Exception) {
                Log.i("OpenTelemetry", "Telemetry failed on init")
            }
        }

        // Set a global uncaught exception handler to record crashes before passing them on
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                val tracer = GlobalOpenTelemetry.get().getTracer("global-uncaught")
                val span = tracer.spanBuilder("UncaughtException")
                    .setSpanKind(SpanKind.INTERNAL)
                    .startSpan()
                span.recordException(throwable)
                span.setStatus(StatusCode.ERROR, throwable.message ?: "Uncaught exception")
                // The span must be ended before the flush, or it is not yet in the batch queue.
                span.end()
                // Try to flush telemetry (best-effort)
                tracerProvider.forceFlush().join(2, TimeUnit.SECONDS)
            } catch (t: Exception) {
                Log.e("OpenTelemetry", "Error recording uncaught exception", t)
            } finally {
                // The finally block runs even when recording fails, so the earlier handler still
                // receives the crash; if there was none, nothing further is called.
                defaultHandler?.uncaughtException(thread, throwable)
            }
        }
    }
}

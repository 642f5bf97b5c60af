package com.dordedex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dordedex";
  public static final String BUILD_TYPE = "release";
  public static final String OTEL_SERVICE_NAME = "dordedex-mobile-app";
  public static final String OTEL_PROPAGATORS = "baggage,tracecontext";
  public static final String OTEL_TRACES_EXPORTER = "otlp";
  public static final String OTEL_EXPORTER_OTLP_PROTOCOL = "http/protobuf";
  public static final String OTEL_EXPORTER_OTLP_ENDPOINT = "https://collector.example/v1/traces";
  public static final String OTEL_SDK_ENABLED = "true";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final int VERSION_CODE = 1131;
  public static final String VERSION_NAME = "1.1.31";
}

/*
 * Stand-in for the API host and the trace collector that the app talks to, which can't be had here.
 * Its answers come from stubs/releases.json: tokens for the API keys listed there, the release
 * lists sliced into pages, releases by id, the APK update, HLS playlists for the episodes' videos,
 * placeholder posters, and an OTLP/HTTP endpoint that counts the spans it receives.
 * Runs on the JDK's HTTP server: `new ApiStub(Path.of("stubs")).start(0)` or the main method.
 */
package dordedex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class ApiStub {
  /** A request as received: what tests look at. */
  public record Request(String method, String path, String query, String authorization, String traceparent) {}

  /** A span from an OTLP export: its name and kind (3 is CLIENT). */
  public record Span(String name, int kind) {}

  private static final Pattern RELEASE_BY_ID = Pattern.compile("/api/v1/releases/(\\d+)");
  private static final Pattern POSTER = Pattern.compile("/posters/[\\w-]+\\.png");

  private final Path dataDir;
  private final JsonObject data;
  private final byte[] poster;
  private final Set<String> tokens = ConcurrentHashMap.newKeySet();
  private final List<Request> requests = new CopyOnWriteArrayList<>();
  private final List<Span> spans = new CopyOnWriteArrayList<>();
  private HttpServer server;
  private String base;

  public ApiStub(Path dataDir) throws IOException {
    this.dataDir = dataDir;
    this.data = JsonParser.parseString(Files.readString(dataDir.resolve("releases.json"))).getAsJsonObject();
    this.poster = Files.readAllBytes(dataDir.resolve("poster.png"));
  }

  /** Starts on the loopback address (port 0: a free one) and returns the base URL, with a slash. */
  public String start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange);
      } catch (RuntimeException e) {
        send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      } finally {
        exchange.close();
      }
    });
    server.start();
    base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    return base + "/";
  }

  /**
   * Starts one on a free loopback port and points the app's settings (the system properties it
   * reads at start-up) at it.
   */
  public static ApiStub startForApp(Path dataDir) throws IOException {
    ApiStub stub = new ApiStub(dataDir);
    String base = stub.start(0);
    System.setProperty("dordedex.api.url", base);
    System.setProperty("dordedex.otlp.endpoint", base + "v1/traces");
    return stub;
  }

  public void stop() {
    server.stop(0);
  }

  public List<Request> requests() {
    return Collections.unmodifiableList(requests);
  }

  public List<Span> spans() {
    return Collections.unmodifiableList(spans);
  }

  /** The data it answers from (releases.json as loaded); a change shows in the next answers. */
  public JsonObject data() {
    return data;
  }

  /** Forgets every token it issued, so the app's next call gets a 401. */
  public void revokeTokens() {
    tokens.clear();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
    byte[] body = exchange.getRequestBody().readAllBytes();
    requests.add(new Request(method, path, exchange.getRequestURI().getRawQuery(),
        exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("traceparent")));

    if (method.equals("POST") && path.equals("/authenticate")) {
      authenticate(exchange, body);
    } else if (method.equals("POST") && path.equals("/v1/traces")) {
      if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
        body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
      }
      // The body is read as binary protobuf whatever its Content-Type, while an OTLP/HTTP
      // collector also accepts the JSON encoding. A JSON body's opening brace reads as wire type
      // 3, which skip rejects, so such an export gets a 500 here.
      int count = countSpans(body);
      System.out.println("[stub] trace export: " + count + " spans, " + body.length + " bytes");
      send(exchange, 200, "application/x-protobuf", new byte[0]);
    } else if (path.startsWith("/api/")) {
      String authorization = exchange.getRequestHeaders().getFirst("Authorization");
      if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
        sendJson(exchange, 401, error("unauthorized"));
      } else {
        api(exchange, method, path, query, body);
      }
    } else if (path.startsWith("/files/")) {
      Path file = dataDir.resolve(path.substring("/files/".length()).replace("/", ""));
      if (Files.isRegularFile(file)) {
        sendSlowly(exchange, Files.readAllBytes(file));
      } else {
        sendJson(exchange, 404, error("no such file"));
      }
    } else if (path.equals("/video/vid.php")) {
      masterPlaylist(exchange, query);
    } else if (path.equals("/video/media.m3u8")) {
      mediaPlaylist(exchange, query);
    } else if (path.equals("/video/segment.vtt")) {
      segment(exchange, query);
    } else if (POSTER.matcher(path).matches()) {
      send(exchange, 200, "image/png", poster);
    } else {
      sendJson(exchange, 404, error("not found"));
    }
  }

  private void authenticate(HttpExchange exchange, byte[] body) throws IOException {
    JsonElement key = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("apikey");
    for (JsonElement allowed : data.getAsJsonArray("api_keys")) {
      if (key != null && allowed.getAsString().equals(key.getAsString())) {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        sendJson(exchange, 200, answer);
        return;
      }
    }
    sendJson(exchange, 403, error("unknown api key"));
  }

  private void api(HttpExchange exchange, String method, String path, Map<String, String> query, byte[] body)
      throws IOException {
    if (method.equals("POST") && path.equals("/api/v1/apk/version")) {
      JsonObject apkInfo = data.getAsJsonObject("apk");
      Path file = dataDir.resolve(apkInfo.get("file").getAsString());
      JsonObject update = new JsonObject();
      update.addProperty("version", apkInfo.get("version").getAsString());
      update.addProperty("checksum", Files.isRegularFile(file) ? sha256(Files.readAllBytes(file)) : "");
      update.addProperty("url", base + "/files/" + apkInfo.get("file").getAsString());
      sendJson(exchange, 200, update);
      return;
    }
    Matcher byId = RELEASE_BY_ID.matcher(path);
    if (byId.matches()) {
      JsonObject release = release(Integer.parseInt(byId.group(1)));
      sendJson(exchange, release == null ? 404 : 200, release == null ? error("release not found") : release);
      return;
    }
    List<JsonObject> list;
    switch (path) {
      case "/api/v1/releases/popular" -> list = listed("popular");
      case "/api/v1/releases/latest" -> list = listed("latest");
      case "/api/v1/releases/announce" -> list = listed("announce");
      case "/api/v1/releases" -> list = search(query.get("filter[search]"));
      default -> {
        sendJson(exchange, 404, error("not found"));
        return;
      }
    }
    int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
    int limit = Math.max(1, Integer.parseInt(query.getOrDefault("limit", "24")));
    int totalPages = Math.max(1, (list.size() + limit - 1) / limit);
    JsonArray results = new JsonArray();
    for (JsonObject release : list.subList(Math.min(list.size(), (page - 1) * limit), Math.min(list.size(), page * limit))) {
      results.add(release);
    }
    JsonObject response = new JsonObject();
    response.addProperty("total", list.size());
    response.add("results", results);
    response.addProperty("next_page", page < totalPages ? page + 1 : null);
    response.addProperty("total_page", totalPages);
    sendJson(exchange, 200, response);
  }

  private List<JsonObject> listed(String name) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement id : data.getAsJsonArray(name)) {
      list.add(release(id.getAsInt()));
    }
    return list;
  }

  /** The catalogue in data order; with a search, the releases whose name or original name holds it. */
  private List<JsonObject> search(String search) {
    List<JsonObject> list = new ArrayList<>();
    for (JsonElement element : data.getAsJsonArray("releases")) {
      JsonObject release = withBase(element.getAsJsonObject());
      String names = (text(release, "name") + "\n" + text(release, "name_original")).toLowerCase(Locale.ROOT);
      if (search == null || search.isEmpty() || names.contains(search.toLowerCase(Locale.ROOT))) {
        list.add(release);
      }
    }
    return list;
  }

  private JsonObject release(int id) {
    for (JsonElement element : data.getAsJsonArray("releases")) {
      if (element.getAsJsonObject().get("id").getAsInt() == id) {
        return withBase(element.getAsJsonObject());
      }
    }
    return null;
  }

  private JsonObject episode(int id) {
    for (JsonElement release : data.getAsJsonArray("releases")) {
      for (JsonElement episode : release.getAsJsonObject().getAsJsonArray("episodes")) {
        if (episode.getAsJsonObject().get("id").getAsInt() == id) {
          return episode.getAsJsonObject();
        }
      }
    }
    return null;
  }

  /** The data names this server as {base}; its URLs are only known once it listens. */
  private JsonObject withBase(JsonObject release) {
    return JsonParser.parseString(release.toString().replace("{base}", base)).getAsJsonObject();
  }

  /** The master playlist: one variant per height in the data, each with its RESOLUTION and a path relative to it. */
  private void masterPlaylist(HttpExchange exchange, Map<String, String> query) throws IOException {
    JsonObject episode = episode(Integer.parseInt(query.getOrDefault("id", "0")));
    if (episode == null) {
      sendJson(exchange, 404, error("video not found"));
      return;
    }
    StringBuilder playlist = new StringBuilder("#EXTM3U\n");
    for (JsonElement height : data.getAsJsonArray("video_heights")) {
      int h = height.getAsInt();
      playlist.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 4000)
          .append(",RESOLUTION=").append(h * 16 / 9).append('x').append(h).append(",CODECS=\"wvtt\"\n")
          .append("media.m3u8?id=").append(query.get("id")).append("&h=").append(h).append('\n');
    }
    send(exchange, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
  }

  /** A variant's media playlist: the episode's length in segments of two seconds. */
  private void mediaPlaylist(HttpExchange exchange, Map<String, String> query) throws IOException {
    JsonObject episode = episode(Integer.parseInt(query.getOrDefault("id", "0")));
    if (episode == null) {
      sendJson(exchange, 404, error("video not found"));
      return;
    }
    int seconds = episode.get("seconds").getAsInt();
    StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-PLAYLIST-TYPE:VOD\n");
    for (int start = 0; start < seconds; start += 2) {
      playlist.append("#EXTINF:").append(Math.min(2, seconds - start)).append(".0,\n")
          .append(base).append("/video/segment.vtt?id=").append(query.get("id")).append("&start=").append(start).append('\n');
    }
    playlist.append("#EXT-X-ENDLIST\n");
    send(exchange, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
  }

  /** A segment is a WebVTT cue with the episode's name over its two seconds. */
  private void segment(HttpExchange exchange, Map<String, String> query) throws IOException {
    JsonObject episode = episode(Integer.parseInt(query.getOrDefault("id", "0")));
    if (episode == null) {
      sendJson(exchange, 404, error("video not found"));
      return;
    }
    int start = Integer.parseInt(query.getOrDefault("start", "0"));
    String cue = "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:900000,LOCAL:00:00:00.000\n\n"
        + String.format(Locale.ROOT, "00:00:%02d.000 --> 00:00:%02d.000\n", start, start + 2)
        + (episode.get("name").isJsonNull() ? "" : episode.get("name").getAsString()) + "\n";
    send(exchange, 200, "text/vtt", cue.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Counts the spans of an OTLP ExportTraceServiceRequest (resource_spans = 1, scope_spans = 2,
   * spans = 2) and keeps each one's name (5) and kind (6).
   */
  private int countSpans(byte[] message) {
    int count = 0;
    for (byte[] resourceSpans : fields(message, 1)) {
      for (byte[] scopeSpans : fields(resourceSpans, 2)) {
        for (byte[] span : fields(scopeSpans, 2)) {
          List<byte[]> names = fields(span, 5);
          spans.add(new Span(names.isEmpty() ? "" : new String(names.get(0), StandardCharsets.UTF_8), (int) varint(span, 6)));
          count++;
        }
      }
    }
    return count;
  }

  /** The length-delimited fields with this number in a protobuf message. */
  private static List<byte[]> fields(byte[] message, int number) {
    List<byte[]> found = new ArrayList<>();
    int[] at = {0};
    while (at[0] < message.length) {
      long key = readVarint(message, at);
      int wireType = (int) (key & 7);
      if (wireType == 2) {
        int length = (int) readVarint(message, at);
        if ((key >>> 3) == number) {
          byte[] value = new byte[length];
          System.arraycopy(message, at[0], value, 0, length);
          found.add(value);
        }
        at[0] += length;
      } else {
        skip(message, at, wireType);
      }
    }
    return found;
  }

  /** The value of a varint field, or 0 when the message has none. */
  private static long varint(byte[] message, int number) {
    int[] at = {0};
    while (at[0] < message.length) {
      long key = readVarint(message, at);
      int wireType = (int) (key & 7);
      if (wireType == 0 && (key >>> 3) == number) {
        return readVarint(message, at);
      }
      if (wireType == 2) {
        int length = (int) readVarint(message, at);
        at[0] += length;
      } else {
        skip(message, at, wireType);
      }
    }
    return 0;
  }

  private static void skip(byte[] message, int[] at, int wireType) {
    switch (wireType) {
      case 0 -> readVarint(message, at);
      case 1 -> at[0] += 8;
      case 5 -> at[0] += 4;
      default -> throw new IllegalArgumentException("wire type " + wireType);
    }
  }

  private static long readVarint(byte[] message, int[] at) {
    long value = 0;
    for (int shift = 0; ; shift += 7) {
      byte b = message[at[0]++];
      value |= (long) (b & 0x7f) << shift;
      if ((b & 0x80) == 0) {
        return value;
      }
    }
  }

  private static String text(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("error", message);
    return error;
  }

  private static String sha256(byte[] bytes) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> query = new HashMap<>();
    if (rawQuery != null) {
      for (String pair : rawQuery.split("&")) {
        int eq = pair.indexOf('=');
        String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
        query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return query;
  }

  private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
    send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  /** Files go out in 16 KB pieces, 50 ms apart, as over a slow link, so a download shows progress. */
  private static void sendSlowly(HttpExchange exchange, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      for (int from = 0; from < body.length; from += 16 * 1024) {
        out.write(body, from, Math.min(16 * 1024, body.length - from));
        out.flush();
        Thread.sleep(50);
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
  }

  /** Serves until stopped: `java ... dordedex.stub.ApiStub [port] [data dir]`. */
  public static void main(String[] args) throws IOException {
    ApiStub stub = new ApiStub(Path.of(args.length > 1 ? args[1] : "stubs"));
    System.out.println("[stub] listening on " + stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
  }
}

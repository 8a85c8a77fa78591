// Stand-in for the three public word services that the app calls (random word, dictionary entries,
// generative-language definition), which these machines cannot reach: a small HTTP server on
// 127.0.0.1 answering from stubs/words/words.txt, and a URL stream handler that routes the three
// hosts to it, as the device's network would. The app keeps its own URLs.
package com.example.wordbuilding.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordServices {
    private static final List<String> HOSTS = Arrays.asList(
            "random-word-api.herokuapp.com", "api.dictionaryapi.dev", "generativelanguage.googleapis.com");
    /** Shared by every class loader of the JVM, as the stream handler factory is. */
    private static final String PORT_PROPERTY = "wordservices.port";
    private static final Pattern PROMPT_WORD = Pattern.compile("'([A-Za-z]+)'");

    private final Map<String, String> definitions = new LinkedHashMap<>();
    private final List<String> words;
    private final Random random = new Random();
    private final HttpServer server;

    private WordServices() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/words/words.txt"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t", 2);
            if (!line.startsWith("#") && fields.length == 2) definitions.put(fields[0], fields[1]);
        }
        words = new ArrayList<>(definitions.keySet());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/word", this::randomWord);
        server.createContext("/api/v2/entries/en/", this::dictionaryEntry);
        server.createContext("/v1beta/models/", this::generateContent);
        server.start();
    }

    /** Starts the server and routes the three hosts to it. */
    public static WordServices start() throws IOException {
        WordServices services = new WordServices();
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Router() : null);
        } catch (Error alreadySet) {
            // Another class loader of this JVM installed the router; it reads the same property.
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(services.server.getAddress().getPort()));
        return services;
    }

    /** Stops the server: the three hosts then refuse connections, as with no network. */
    public void stop() {
        System.clearProperty(PORT_PROPERTY);
        server.stop(0);
    }

    /** The words of the data file with their definitions. */
    public Map<String, String> definitions() {
        return definitions;
    }

    private void randomWord(HttpExchange exchange) throws IOException {
        reply(exchange, 200, "[" + quote(words.get(random.nextInt(words.size()))) + "]");
    }

    private void dictionaryEntry(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String word = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        String definition = definitions.get(word);
        if (definition == null) {
            reply(exchange, 404, "{\"title\":\"No Definitions Found\"}");
        } else {
            reply(exchange, 200, "[{\"word\":" + quote(word) + ",\"meanings\":[{\"definitions\":[{\"definition\":"
                    + quote(definition) + "}]}]}]");
        }
    }

    private void generateContent(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = PROMPT_WORD.matcher(body);
        String definition = matcher.find() ? definitions.get(matcher.group(1).toLowerCase()) : null;
        if (definition == null) {
            reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"No definition for this word.\"}}");
        } else {
            reply(exchange, 200, "{\"candidates\":[{\"content\":{\"parts\":[{\"text\":" + quote(definition) + "}]}}]}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Sends the three hosts' https requests to the local server over plain http. */
    private static final class Router extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String port = System.getProperty(PORT_PROPERTY);
            if (!HOSTS.contains(url.getHost()) || port == null) {
                throw new IOException("No route to host " + url.getHost());
            }
            return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection();
        }
    }
}

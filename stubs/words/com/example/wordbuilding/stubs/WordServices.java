// Stand-in for the three public word services that the app calls (random word, dictionary entries,
// generative-language definition), which these machines cannot reach: a small HTTP server on
// 127.0.0.1 answering from the WordNet 3.0 database of Debian's wordnet-base (/usr/share/wordnet),
// and a URL stream handler that routes the three hosts to it, as the device's network would. The
// app keeps its own URLs.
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordServices {
    private static final List<String> HOSTS = Arrays.asList(
            "random-word-api.herokuapp.com", "api.dictionaryapi.dev", "generativelanguage.googleapis.com");
    /** Shared by every class loader of the JVM, as the stream handler factory is. */
    private static final String PORT_PROPERTY = "wordservices.port";
    private static final Pattern PROMPT_WORD = Pattern.compile("'([A-Za-z]+)'");
    private static final Pattern LETTERS = Pattern.compile("[a-z]+");

    private final Random random = new Random();
    private final HttpServer server;
    private volatile String lastEntry;

    private WordServices() throws IOException {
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

    /** The WordNet definition of the word's most common sense, or null where WordNet has none. */
    public String define(String word) {
        return WordNet.INSTANCE.define(word.toLowerCase());
    }

    /** The word of the last dictionary entry answered. */
    public String lastEntry() {
        return lastEntry;
    }

    private void randomWord(HttpExchange exchange) throws IOException {
        List<String> words = WordNet.INSTANCE.words;
        // Exactly one word is always returned; a requested count in the query, which the public
        // random-word service honours, is ignored.
        reply(exchange, 200, "[" + quote(words.get(random.nextInt(words.size()))) + "]");
    }

    private void dictionaryEntry(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String word = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        String definition = define(word);
        if (definition == null) {
            // The public dictionary gives the same title but also message and resolution fields.
            reply(exchange, 404, "{\"title\":\"No Definitions Found\"}");
        } else {
            lastEntry = word;
            // The public dictionary returns richer entries, with phonetics, parts of speech and
            // every sense; this one has a single meaning holding one definition, from the most
            // common WordNet sense, and no part of speech.
            reply(exchange, 200, "[{\"word\":" + quote(word) + ",\"meanings\":[{\"definitions\":[{\"definition\":"
                    + quote(definition) + "}]}]}]");
        }
    }

    private void generateContent(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = PROMPT_WORD.matcher(body);
        // No text is generated and no API key is checked, while the generative-language service
        // requires a key and answers from the whole prompt: only the first quoted word in the body
        // is looked up here.
        String definition = matcher.find() ? define(matcher.group(1)) : null;
        if (definition == null) {
            // Where the public model would still generate text, this answers 404.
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

    /** WordNet's index, exception lists and glosses, read once per process. */
    private static final class WordNet {
        private static final Path DIR = Paths.get("/usr/share/wordnet");
        /** The parts of speech in lookup order, each with morphy's suffix rules: suffix, then ending. */
        private static final String[] PARTS = {"noun", "verb", "adj", "adv"};
        private static final String[][] RULES = {
                {"s", "", "ses", "s", "xes", "x", "zes", "z", "ches", "ch", "shes", "sh", "men", "man", "ies", "y"},
                {"s", "", "ies", "y", "es", "e", "es", "", "ed", "e", "ed", "", "ing", "e", "ing", ""},
                {"er", "", "est", "", "er", "e", "est", "e"},
                {}};
        static final WordNet INSTANCE = new WordNet();
        private final List<Map<String, Integer>> firstSense = new ArrayList<>();
        private final List<Map<String, String[]>> exceptions = new ArrayList<>();
        private final List<byte[]> data = new ArrayList<>();
        /** The lemmas made of letters only. */
        final List<String> words;

        private WordNet() {
            Set<String> letters = new LinkedHashSet<>();
            try {
                for (String part : PARTS) {
                    Map<String, Integer> index = new HashMap<>();
                    for (String line : Files.readAllLines(DIR.resolve("index." + part), StandardCharsets.UTF_8)) {
                        if (line.startsWith(" ")) continue; // the licence header
                        // lemma pos synset_cnt p_cnt [ptr_symbol...] sense_cnt tagsense_cnt synset_offset...
                        String[] fields = line.split(" ");
                        index.put(fields[0], Integer.parseInt(fields[6 + Integer.parseInt(fields[3])]));
                        if (LETTERS.matcher(fields[0]).matches()) letters.add(fields[0]);
                    }
                    firstSense.add(index);
                    Map<String, String[]> inflected = new HashMap<>();
                    for (String line : Files.readAllLines(DIR.resolve(part + ".exc"), StandardCharsets.UTF_8)) {
                        String[] fields = line.split(" ");
                        inflected.put(fields[0], Arrays.copyOfRange(fields, 1, fields.length));
                    }
                    exceptions.add(inflected);
                    data.add(Files.readAllBytes(DIR.resolve("data." + part)));
                }
            } catch (IOException e) {
                throw new IllegalStateException("WordNet not found: apt-get install wordnet-base", e);
            }
            words = new ArrayList<>(letters);
        }

        /** Looks the word up as a lemma, else through morphy's exception lists and suffix rules. */
        String define(String word) {
            for (int part = 0; part < PARTS.length; part++) {
                if (firstSense.get(part).containsKey(word)) return gloss(part, word);
            }
            for (int part = 0; part < PARTS.length; part++) {
                for (String base : exceptions.get(part).getOrDefault(word, new String[0])) {
                    if (firstSense.get(part).containsKey(base)) return gloss(part, base);
                }
                for (int i = 0; i < RULES[part].length; i += 2) {
                    if (!word.endsWith(RULES[part][i])) continue;
                    String base = word.substring(0, word.length() - RULES[part][i].length()) + RULES[part][i + 1];
                    if (firstSense.get(part).containsKey(base)) return gloss(part, base);
                }
            }
            return null;
        }

        /** The gloss of the lemma's first sense, up to its example sentences. */
        private String gloss(int part, String lemma) {
            byte[] bytes = data.get(part);
            int start = firstSense.get(part).get(lemma), end = start;
            while (bytes[end] != '\n') end++;
            String line = new String(bytes, start, end - start, StandardCharsets.UTF_8);
            String gloss = line.substring(line.indexOf(" | ") + 3);
            int examples = gloss.indexOf("; \"");
            return (examples < 0 ? gloss : gloss.substring(0, examples)).trim();
        }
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

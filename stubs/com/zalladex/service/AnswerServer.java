/*
 * Each path's Handler reads the url-encoded request body with readForm and takes the sign out of
 * the form. It then requires user_id plus its own listed fields, and recomputes the sign over the
 * remaining fields with Sign.buildParams to compare it. Only after both checks pass does it take
 * the memories lock, fetch or create that user's list, and call the path's reply. Gson writes the
 * result back as JSON. Because teaching inserts at the front, an exact-match answer lookup finds
 * the latest teaching for a question first.
 */
package com.zalladex.service;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalladex.app.apputils.Constants;
import com.zalladex.framework.Sign;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the answer service, which can't be had here: a small HTTP server on 127.0.0.1
 * serving the paths that Constants names. Every request must carry a sign that Sign.buildParams
 * makes over its other fields with the app's key. It keeps what each user taught and answers a
 * question with an entry taught for it; with nothing taught the reply has no answer.
 * Run: java com.zalladex.service.AnswerServer [port] (default 8080).
 */
public class AnswerServer {

    private final HttpServer server;
    private final String signKey;
    /**
     * Each user's taught entries (question, answer, expression), in the order taught.
     */
    private final Map<String, List<Map<String, String>>> memories = new HashMap<String, List<Map<String, String>>>();

    public AnswerServer(int port, String signKey) throws IOException {
        this.signKey = signKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(Constants.URL_GET_ANSWER, new Handler("question") {
            Object reply(List<Map<String, String>> entries, Map<String, String> form) {
                for (Map<String, String> entry : entries) {
                    if (entry.get("question").equals(form.get("question"))) {
                        return entry;
                    }
                }
                return new HashMap<String, String>();
            }
        });
        server.createContext(Constants.URL_TEACH, new Handler("question", "answer", "expression") {
            Object reply(List<Map<String, String>> entries, Map<String, String> form) {
                Map<String, String> entry = new LinkedHashMap<String, String>();
                entry.put("question", form.get("question"));
                entry.put("answer", form.get("answer"));
                entry.put("expression", form.get("expression"));
                entries.add(0, entry);
                return result(1);
            }
        });
        server.createContext(Constants.URL_SEARCH_MEMORY, new Handler("question") {
            Object reply(List<Map<String, String>> entries, Map<String, String> form) {
                List<Map<String, String>> found = new ArrayList<Map<String, String>>();
                for (Map<String, String> entry : entries) {
                    if (entry.get("question").contains(form.get("question"))) {
                        found.add(entry);
                    }
                }
                Map<String, Object> knowledge = new HashMap<String, Object>();
                knowledge.put("knowledgeList", found);
                return knowledge;
            }
        });
        server.createContext(Constants.URL_DELETE_MEMORY, new Handler("question", "answer") {
            Object reply(List<Map<String, String>> entries, Map<String, String> form) {
                for (Iterator<Map<String, String>> it = entries.iterator(); it.hasNext(); ) {
                    Map<String, String> entry = it.next();
                    if (entry.get("question").equals(form.get("question")) && entry.get("answer").equals(form.get("answer"))) {
                        it.remove();
                        return result(1);
                    }
                }
                return null;
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, Object> result(int result) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("result", result);
        return map;
    }

    /**
     * Checks the fields and the sign of one path's requests, then replies with the JSON of what
     * reply returns: 400 for a missing field, 403 for a wrong sign, 404 when reply returns null.
     */
    private abstract class Handler implements HttpHandler {

        private final String[] fields;

        Handler(String... fields) {
            this.fields = fields;
        }

        abstract Object reply(List<Map<String, String>> entries, Map<String, String> form);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> form = readForm(exchange.getRequestBody());
            int status = 200;
            Object reply = null;
            String sign = form.remove("sign");
            if (form.get("user_id") == null || !hasFields(form)) {
                status = 400;
            } else if (!Sign.buildParams(new HashMap<String, Object>(form), signKey).equals(sign)) {
                status = 403;
            } else {
                synchronized (memories) {
                    List<Map<String, String>> entries = memories.get(form.get("user_id"));
                    if (entries == null) {
                        entries = new ArrayList<Map<String, String>>();
                        memories.put(form.get("user_id"), entries);
                    }
                    reply = reply(entries, form);
                }
                status = reply == null ? 404 : 200;
            }
            byte[] body = (reply == null ? "{}" : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }

        private boolean hasFields(Map<String, String> form) {
            for (String field : fields) {
                if (form.get(field) == null) {
                    return false;
                }
            }
            return true;
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        AnswerServer server = new AnswerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "YOUR_SIGN_KEY");
        System.out.println("answer service on 127.0.0.1:" + server.getPort());
    }
}

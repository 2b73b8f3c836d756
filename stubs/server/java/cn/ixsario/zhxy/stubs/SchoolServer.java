/*
 * Stand-in for the school server, which can't be had here: a small working replacement on
 * 127.0.0.1 (a free port) for the two week-duty requests that the app posts. Whoever starts it
 * gives it the term calendar and the accounts (token -> week-duty power); every answer is computed
 * from those and today's date.
 */
package cn.ixsario.zhxy.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
    /** A term: its code, its name, its first day and how many weeks it has. */
    public static class Term {
        final String code;
        final String name;
        final LocalDate firstDay;
        final int weeks;

        public Term(String code, String name, LocalDate firstDay, int weeks) {
            this.code = code;
            this.name = name;
            this.firstDay = firstDay;
            this.weeks = weeks;
        }
    }

    /** The reply to a token that no account has: it holds no data. */
    private static final Map<String, String> UNKNOWN_TOKEN = Map.of("code", "1", "msg", "token 无效");

    private final List<Term> terms;
    private final Map<String, String> powers;
    private final HttpServer server;

    public SchoolServer(List<Term> terms, Map<String, String> powers) throws IOException {
        this.terms = terms;
        this.powers = powers;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/zhyun_app/app/weekduty/getSystemWeek.html", exchange -> reply(exchange, systemWeek(token(exchange))));
        server.createContext("/zhyun_app/app/weekduty/getXqandWeek.html", exchange -> reply(exchange, xqAndWeek(token(exchange))));
        server.start();
    }

    /** The address to put in the app's "host" setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Object systemWeek(String token) {
        if (!powers.containsKey(token)) return UNKNOWN_TOKEN;
        LocalDate today = LocalDate.now();
        Map<String, String> data = new HashMap<>();
        data.put("date", today.toString());
        data.put("power", powers.get(token));
        data.put("xqcode", "-1");
        data.put("xqname", "不在学期内");
        for (Term term : terms) {
            long week = ChronoUnit.DAYS.between(term.firstDay, today) / 7 + 1;
            if (!today.isBefore(term.firstDay) && week <= term.weeks) {
                data.put("xqcode", term.code);
                data.put("xqname", term.name);
                data.put("week", String.valueOf(week));
            }
        }
        return Map.of("data", data);
    }

    private Object xqAndWeek(String token) {
        if (!powers.containsKey(token)) return UNKNOWN_TOKEN;
        List<Object> datalist = new ArrayList<>();
        for (Term term : terms) {
            List<String> weeklist = new ArrayList<>();
            for (int week = 1; week <= term.weeks; week++) weeklist.add(String.valueOf(week));
            datalist.add(Map.of("xqcode", term.code, "xqname", term.name, "weeklist", weeklist));
        }
        return Map.of("data", Map.of("datalist", datalist));
    }

    /** The form field "token" of the POST body. */
    private static String token(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals("token") && keyValue.length == 2) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, Object reply) throws IOException {
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

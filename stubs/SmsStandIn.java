/*
 * STAND-IN for the SMS services that can't be had here: Aliyun's SMS API (SendSms) and the MaiXun
 * gateway (DirectSend). A message is delivered by printing a line, kept in DELIVERED too. No
 * signature or account is checked. Run: java stubs/SmsStandIn.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SmsStandIn {

    public static final List<String> DELIVERED = new CopyOnWriteArrayList<>();

    private static final AtomicInteger IDS = new AtomicInteger();

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private static final Pattern JSON_OBJECT = Pattern.compile("\\{(\\s*\"[^\"]*\"\\s*:\\s*\"[^\"]*\"\\s*,?)*\\s*}");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path other than the DirectSend one is answered as SendSms here, whatever the
        // Action parameter says; Aliyun's API picks the operation from Action.
        server.createContext("/", SmsStandIn::sendSms);
        server.createContext("/GateWay/Services.asmx/DirectSend", SmsStandIn::directSend);
        server.start();
        return server;
    }

    private static void sendSms(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String phone = query.getOrDefault("PhoneNumbers", "");
        String params = query.getOrDefault("TemplateParam", "{}");
        String line = phone + " " + query.get("SignName") + " " + query.get("TemplateCode") + " " + params;
        // Here the whole PhoneNumbers value must be one 11-digit number, so a comma-separated list
        // is refused, whereas Aliyun's SendSms accepts several numbers separated by commas.
        String code = !MOBILE.matcher(phone).matches() ? "isv.MOBILE_NUMBER_ILLEGAL"
            : blank(query.get("SignName")) ? "isv.SMS_SIGNATURE_ILLEGAL"
            : blank(query.get("TemplateCode")) ? "isv.SMS_TEMPLATE_ILLEGAL"
            : !JSON_OBJECT.matcher(params).matches() ? "isv.INVALID_JSON_PARAM" : "OK";
        if (code.equals("OK")) {
            deliver(line);
        }
        reply(exchange, "application/json", "{\"Code\":\"" + code + "\",\"Message\":\""
            + (code.equals("OK") ? "OK" : "refused: " + code) + "\",\"BizId\":\"" + IDS.incrementAndGet()
            + "\",\"RequestId\":\"" + System.nanoTime() + "\"}");
    }

    private static void directSend(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        List<String> ok = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        for (String phone : form.getOrDefault("Phones", "").split(",")) {
            (MOBILE.matcher(phone).matches() ? ok : refused).add(phone);
        }
        String xml;
        if (blank(form.get("Account")) || blank(form.get("Password"))) {
            xml = "<RetCode>Failed</RetCode><Message>Account and Password are required</Message>";
        } else if (ok.isEmpty()) {
            xml = "<RetCode>Failed</RetCode><Message>No valid phone</Message>";
        } else {
            ok.forEach(phone -> deliver(phone + " " + form.get("Content")));
            xml = "<RetCode>Sucess</RetCode><JobID>" + IDS.incrementAndGet() + "</JobID><OKPhoneCounts>" + ok.size()
                + "</OKPhoneCounts><StockReduced>" + ok.size() + "</StockReduced><ErrPhones>"
                + String.join(",", refused).replace("&", "&amp;").replace("<", "&lt;") + "</ErrPhones>";
        }
        reply(exchange, "text/xml", "<ROOT>" + xml + "</ROOT>");
    }

    private static void deliver(String line) {
        System.out.println("SMS " + line);
        DELIVERED.add(line);
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : String.valueOf(encoded).split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field.length > 1 ? field[1] : "", UTF_8));
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

// Stand-in for the flash-call verification server (https://api.flashcall.example/v2/accounts/{sid}/...): a small
// HTTP server on this machine. It records the devices it is sent, starts a flash call from a caller number it picks,
// rings the phone with the PHONE_STATE broadcast that the SDK's CallReceiver listens for, and ratifies the call only
// when the caller's last digits match. start() points the SDK at it (system property flashcall.host).
package com.belnonor.verification.server;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlashCallServer {

    private static final int NUMBER_OF_DIGITS = 4;
    private static final long TIMEOUT_MILLISECONDS = 30_000L;
    private static final int MAX_CALLS_IN_WINDOW = 5;
    private static final long RING_DELAY_MILLISECONDS = 500L;
    private static final Pattern PATH = Pattern.compile("/v2/accounts/([^/]+)/(devices|flashcalls)(?:/([^/]+))?");
    private static final Pattern E164 = Pattern.compile("\\+[1-9]\\d{7,14}");

    private static final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private static final Map<String, FlashCall> flashCalls = new ConcurrentHashMap<>();
    private static final Random random = new SecureRandom();
    private static final Timer ringer = new Timer("flashcall-ringer", true);
    private static HttpServer server;
    private static Context context;

    private static final class FlashCall {
        final String number;
        final String callerNumber;
        String status = "started";

        FlashCall(String number, String callerNumber) {
            this.number = number;
            this.callerNumber = callerNumber;
        }
    }

    private FlashCallServer() {
    }

    // Starts the server once (on 127.0.0.1, a free port), rings the phone of the given context, points the SDK at it,
    // and returns its URL.
    public static synchronized String start(Context appContext) throws IOException, InterruptedException {
        context = appContext.getApplicationContext();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/v2/accounts/", FlashCallServer::handle);
            // its dispatcher thread takes the daemon state of the thread that starts it
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("flashcall.host", url);
        // the SDK's internet check connects here instead of a public DNS server
        System.setProperty("flashcall.probe.host", "127.0.0.1");
        System.setProperty("flashcall.probe.port", String.valueOf(server.getAddress().getPort()));
        return url;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
            String method = exchange.getRequestMethod();
            if (!path.matches()) {
                reply(exchange, 404, "Not found");
                return;
            }
            JsonObject body = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String sid = path.group(1);
            if (path.group(2).equals("devices") && path.group(3) == null && method.equals("POST")) {
                registerDevice(exchange, sid, body);
            } else if (path.group(3) == null && method.equals("POST")) {
                startFlashCall(exchange, body);
            } else if (path.group(3) != null && method.equals("PUT")) {
                ratify(exchange, path.group(3), body);
            } else {
                reply(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "Bad request: " + e.getMessage());
        }
    }

    private static void registerDevice(HttpExchange exchange, String sid, JsonObject device) throws IOException {
        String key = sid + "/" + text(device, "id");
        if (devices.putIfAbsent(key, device) != null) {
            reply(exchange, 409, "Device already registered");
        } else {
            reply(exchange, 201, device.toString());
        }
    }

    private static void startFlashCall(HttpExchange exchange, JsonObject request) throws IOException {
        String number = text(request, "number");
        if (number == null || !E164.matcher(number).matches()) {
            reply(exchange, 422, "Invalid phone number: " + number);
            return;
        }
        StringBuilder callerNumber = new StringBuilder("+911400");
        for (int i = 0; i < 6; i++) {
            callerNumber.append(random.nextInt(10));
        }
        String id = UUID.randomUUID().toString();
        FlashCall call = new FlashCall(number, callerNumber.toString());
        flashCalls.put(id, call);

        // the phone may only see the caller's number without its last digits: they are the code
        JsonArray physicalNumbers = new JsonArray();
        int masked = NUMBER_OF_DIGITS - 2;
        physicalNumbers.add(call.callerNumber.substring(0, call.callerNumber.length() - masked) + "X".repeat(masked));
        JsonObject data = new JsonObject();
        data.add("flashcall", flashCallJson(id, call.status, "ringing"));
        data.addProperty("timeout_milliseconds", TIMEOUT_MILLISECONDS);
        data.addProperty("number_of_digits", NUMBER_OF_DIGITS);
        data.add("physical_numbers", physicalNumbers);
        data.addProperty("max_calls_in_window", MAX_CALLS_IN_WINDOW);
        JsonObject response = new JsonObject();
        response.addProperty("request_id", id);
        response.addProperty("method", "flashcall");
        response.add("data", data);
        reply(exchange, 200, response.toString());
        ring(call.callerNumber);
    }

    // The phone rings a moment after the answer: the PHONE_STATE broadcast, on the phone's main thread.
    private static void ring(final String callerNumber) {
        final Context phone = context;
        ringer.schedule(new TimerTask() {
            @Override
            public void run() {
                final Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
                intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, callerNumber);
                new Handler(Looper.getMainLooper()).post(() -> phone.sendBroadcast(intent));
            }
        }, RING_DELAY_MILLISECONDS);
    }

    // A PUT may come more than once for one call: a call verified stays verified, a failed one stays failed.
    private static void ratify(HttpExchange exchange, String id, JsonObject ratification) throws IOException {
        FlashCall call = flashCalls.get(id);
        if (call == null) {
            reply(exchange, 404, "No such flash call: " + id);
            return;
        }
        String callerId = text(ratification, "caller_id");
        boolean digitsMatch = "success".equals(text(ratification, "status")) && callerId != null
                && callerId.length() >= NUMBER_OF_DIGITS
                && call.callerNumber.endsWith(callerId.substring(callerId.length() - NUMBER_OF_DIGITS));
        String callStatus;
        synchronized (call) {
            if (!call.status.equals("failed") && digitsMatch) {
                call.status = "success";
                callStatus = "completed";
            } else {
                call.status = "failed";
                callStatus = text(ratification, "reason") != null ? "no-answer" : "no-match";
            }
        }
        JsonObject data = new JsonObject();
        data.add("flashcall", flashCallJson(id, call.status, callStatus));
        JsonObject response = new JsonObject();
        response.addProperty("request_id", id);
        response.add("data", data);
        reply(exchange, 200, response.toString());
    }

    private static JsonObject flashCallJson(String id, String status, String callStatus) {
        JsonObject flashCall = new JsonObject();
        flashCall.addProperty("id", id);
        flashCall.addProperty("status", status);
        flashCall.addProperty("call_status", callStatus);
        return flashCall;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code < 300 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in (stubs/): the licence server that FaceAuthManager posts to (HttpClient), which can't be had. It listens on
// 127.0.0.1 and answers every licence request with a refusal, {"code":"1002","msg":...} (the SDK reports -1001);
// anything but a POST gets 405. Point AuthConfig.serverUrl (the setting PaAccessControl.init reads) at url().
package com.pingan.ai.auth.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StandInLicenseServer {
    public static final String REFUSAL_CODE = "1002";
    private final HttpServer server;

    /** Starts on a free port of 127.0.0.1. */
    public StandInLicenseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                while (body.read() >= 0) { }
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            byte[] answer = ("{\"code\":\"" + REFUSAL_CODE + "\",\"msg\":\"device not authorised\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** The licence endpoint's address. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dev-auth-web/biap/device/v2/activeDeviceAuthInfo";
    }

    public void stop() {
        server.stop(0);
    }
}

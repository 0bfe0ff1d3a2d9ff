// Stand-in for the game's server, which is not rebuilt here (see README.md): an HTTP server on
// loopback. /channel/notify takes an order id that the channel reports paid (the body);
// /cave/v1/client/iap/deliverOrder answers {"data":{"success":...}}, true for such an order only.
// Start it on its own with: java -cp target/classes gameserver.GameServer PORT
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {
    private static final Pattern ORDER_ID = Pattern.compile("\"orderID\"\\s*:\\s*\"([^\"]*)\"");

    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    /** Starts on the given port of loopback; 0 takes a free one. */
    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/channel/notify", exchange -> {
            String orderId = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            paidOrders.add(orderId);
            System.err.println("[server] paid " + orderId);
            answer(exchange, "{}");
        });
        server.createContext("/cave/v1/client/iap/deliverOrder", exchange -> {
            Matcher m = ORDER_ID.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String orderId = m.find() ? m.group(1) : "";
            boolean success = paidOrders.contains(orderId);
            System.err.println("[server] deliverOrder " + orderId + " " + success);
            answer(exchange, "{\"code\":0,\"data\":{\"success\":" + success + "}}");
        });
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.parseInt(args[0]));
        System.err.println("[server] listening on 127.0.0.1:" + server.getPort());
    }
}

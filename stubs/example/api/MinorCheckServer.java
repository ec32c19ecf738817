// Stand-in for the minor-check server (a small working replacement, not the real service). GET /ip/day
// answers 1 when the date in China's time zone is a Friday, Saturday or Sunday, the days on which
// minors may play, else 0. Public holidays are not known to it.
package example.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

public class MinorCheckServer {
    private final HttpServer server;

    /** Starts on 127.0.0.1 at a free port, reading the given clock. */
    public MinorCheckServer(final Clock clock) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ip/day", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                DayOfWeek day = LocalDate.now(clock.withZone(ZoneId.of("Asia/Shanghai"))).getDayOfWeek();
                boolean playDay = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY;
                byte[] body = (playDay ? "1" : "0").getBytes();
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** The address to give the app's setting minor.server.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ip/day";
    }

    public void stop() {
        server.stop(0);
    }
}

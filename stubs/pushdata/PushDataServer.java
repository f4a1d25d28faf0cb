// Stand-in for the push-data server behind remote_push_data_url: serves push.json (beside this
// file) on 127.0.0.1 at the port and path of that URL.
package pushdata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PushDataServer {

    private final HttpServer server;

    public PushDataServer(String url) throws IOException {
        URI uri = URI.create(url);
        byte[] body = Files.readAllBytes(Paths.get("stubs/pushdata/push.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}

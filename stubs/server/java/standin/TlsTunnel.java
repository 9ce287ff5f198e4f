/*
 * Stand-in for the HTTPS path to the Aliyun OSS object store. The app reaches the store through
 * the https.proxyHost / https.proxyPort setting, so this answers the proxy's CONNECT on that port
 * and pipes the TLS bytes both ways to the stand-in server's HTTPS listener (see StandInServer).
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** A CONNECT proxy on a port of this machine that joins every tunnel to one target port. */
final class TlsTunnel {
    private final ServerSocket listener = new ServerSocket();
    private final int target;

    TlsTunnel(int port, int target) throws IOException {
        this.target = target;
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        daemon(this::accept);
    }

    void close() throws IOException {
        listener.close();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in tunnel");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                daemon(() -> join(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request up to its empty line, answers it, then pipes both ways. */
    private void join(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), target)) {
            InputStream in = c.getInputStream();
            String end = "\r\n\r\n";
            for (int matched = 0, b; matched < end.length(); ) {
                if ((b = in.read()) < 0) {
                    return;
                }
                matched = b == end.charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // the other direction closes both sockets
                }
            });
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // a tunnel ends when either side closes
        }
    }
}

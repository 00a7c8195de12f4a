/*
 * A thread that, once started, builds an HttpService routing paths matching filter to the handler,
 * binds a server socket to localhost on PORT and accepts connections, giving each its own daemon
 * worker that serves requests until the connection closes. pause and keepOn flip a flag that is
 * checked for each accepted socket. close sets closed under the lock and closes the socket; if run
 * has not yet created its socket it gives up at once, and otherwise the failing accept ends the
 * loop.
 */
package com.calnerio.eslivesdk.cache;

import android.util.Log;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Local HTTP server of the live cloud player on localhost:{@link #PORT}: requests whose path
 * matches the filter go to the handler. While paused it accepts no new connection.
 */
public class CacheServer extends Thread {
    /**
     * A fixed port; if another process holds it, bind throws and run only logs and ends.
     */
    public static final int PORT = 8801;

    /**
     * A HttpRequestHandlerRegistry pattern; the default "*" matches every path.
     */
    public final String filter;
    public final HttpRequestHandler handler;
    /**
     * True only from a successful bind until the accept loop ends.
     */
    public volatile boolean running;
    public volatile boolean paused;
    public ServerSocket serverSocket;
    /**
     * Guards serverSocket and closed, so close and the start of run cannot miss each other.
     */
    private final Object lock = new Object();
    private boolean closed;

    private CacheServer(Builder builder) {
        this.filter = builder.filter;
        this.handler = builder.handler;
        setDaemon(true);
    }

    @Override
    public void run() {
        HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
        registry.register(filter, handler);
        BasicHttpProcessor processor = new BasicHttpProcessor();
        processor.addInterceptor(new ResponseDate());
        processor.addInterceptor(new ResponseContent());
        processor.addInterceptor(new ResponseConnControl());
        HttpService service = new HttpService(processor, new DefaultConnectionReuseStrategy(), new DefaultHttpResponseFactory());
        HttpParams params = new BasicHttpParams();
        // Each connection gets a 15 s read timeout and an 8 KB buffer.
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 15000)
                .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024);
        service.setParams(params);
        service.setHandlerResolver(registry);
        try {
            ServerSocket server = new ServerSocket();
            synchronized (lock) {
                // close() ran before the socket existed, so the server never binds.
                if (closed) {
                    server.close();
                    return;
                }
                serverSocket = server;
            }
            // Reuse must be set before bind so a restarted server can take the port while old
            // connections linger.
            serverSocket.setReuseAddress(true);
            // Bound to the loopback address only, so other devices cannot connect.
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("localhost"), PORT));
            running = true;
            while (running && !isInterrupted()) {
                // accept blocks; closing the socket in close() makes it throw, which ends the loop
                // through the catch below.
                Socket socket = serverSocket.accept();
                // While paused, each new connection is closed at once instead of being served; the
                // loop keeps going.
                if (paused) {
                    socket.close();
                    continue;
                }
                DefaultHttpServerConnection connection = new DefaultHttpServerConnection();
                connection.bind(socket, params);
                Thread worker = new Thread(() -> serve(service, connection));
                worker.setDaemon(true);
                worker.start();
            }
        } catch (IOException e) {
            // Also the normal way out after close(), so this is logged, not rethrown.
            Log.d("CacheServer", "stopped: " + e.getMessage());
        } finally {
            running = false;
        }
    }

    private static void serve(HttpService service, DefaultHttpServerConnection connection) {
        try {
            // Keeps serving requests on the same connection until the reuse strategy or the client
            // closes it.
            while (connection.isOpen()) {
                service.handleRequest(connection, new BasicHttpContext());
            }
        } catch (ConnectionClosedException ignored) {
        } catch (IOException | HttpException e) {
            Log.d("CacheServer", "connection: " + e.getMessage());
        } finally {
            try {
                // The connection is always shut down, whatever ended the loop.
                connection.shutdown();
            } catch (IOException ignored) {
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void keepOn() {
        paused = false;
    }

    public void close() {
        ServerSocket server;
        synchronized (lock) {
            closed = true;
            server = serverSocket;
        }
        running = false;
        // Closing the socket below is what unblocks a waiting accept.
        interrupt();
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static class Builder {
        public String filter = "*";
        public HttpRequestHandler handler;

        public Builder setFilter(String filter) {
            this.filter = filter;
            return this;
        }

        public Builder setHandler(HttpRequestHandler handler) {
            this.handler = handler;
            return this;
        }

        public CacheServer build() {
            return new CacheServer(this);
        }
    }
}

/*
 * Runs a small HTTP server on localhost port 8800 on its own thread and hands each accepted
 * connection to a daemon ConnectionWorker. The constructor registers a single Route. run then
 * binds the socket, builds an HttpService with response interceptors, socket parameters and that
 * registry, and enters the accept loop. The running flag turns away a second run or start once the
 * loop has begun, and paused stops accepting without leaving the loop.
 */
package app.download;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class LocalHttpServer extends Thread {

    /**
     * Holds the worker threads started by the accept loop; this class only adds to it.
     */
    public ArrayList<Thread> workers = new ArrayList<Thread>();
    public boolean running;
    public boolean paused;
    public HttpRequestHandlerRegistry handlerRegistry;
    public ServerSocket serverSocket;

    /**
     * Pairs a request URI pattern with the handler that the registry resolves it to.
     */
    public static class Route {

        public String pattern;
        public HttpRequestHandler handler;
    }

    public LocalHttpServer(Route route){
        handlerRegistry = new HttpRequestHandlerRegistry();
        handlerRegistry.register(route.pattern, route.handler);
    }

    @Override
    public void run() {
        // running becomes true only after setup succeeds, so this turns away a second run while
        // the accept loop is active.
        if (running) { return; }

        serverSocket = null;

        try
        {
            serverSocket = new ServerSocket();
            // Set before bind so the port can be bound again soon after an earlier server socket
            // on it was closed.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("localhost"), 8800));

        // Set up the HTTP protocol processor
        BasicHttpProcessor httpproc = new BasicHttpProcessor();
            httpproc.addInterceptor(new ResponseDate());
            httpproc.addInterceptor(new ResponseServer());
            httpproc.addInterceptor(new ResponseContent());
            httpproc.addInterceptor(new ResponseConnControl());

            HttpService service = new HttpService(httpproc,
                    new DefaultConnectionReuseStrategy(),
                    new DefaultHttpResponseFactory());

            // Set up the HTTP service parameters
            HttpParams params = new BasicHttpParams();
            // With an SO_TIMEOUT of 15000 ms, a worker blocked reading an idle connection gets an
            // I/O exception after 15 seconds, which ends that worker. TCP_NODELAY sends small
            // responses without Nagle delay.
            params
                    .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 15000)
                    .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
                    .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
                    .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
                    .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "Android Server/1.1");

            service.setParams(params);
            service.setHandlerResolver(handlerRegistry);

            running = true;
            // While paused, the loop keeps spinning without accepting new connections
            while (running && !Thread.interrupted()) {
                if (!paused)
                {
                    // Blocks until a client connects; an IOException here, for example from the
                    // socket being closed, leaves the loop through the catch below.
                    Socket socket = serverSocket.accept();
                    DefaultHttpServerConnection conn = new DefaultHttpServerConnection();
                    conn.bind(socket, params);

                    Thread t = new ConnectionWorker(service, conn);
                    // Daemon workers do not keep the process alive once the other threads finish.
                    t.setDaemon(true);
                    t.start();
                    workers.add(t);
                }
            }
            
        } catch (IOException ex) {
            // Clears running so the guards in run and start stop returning early.
            running = false;
            Log.e("LocalHttpServer", "Local HTTP server stopped", ex);
        }
        finally
        {
            try {
                if(serverSocket != null){
                    serverSocket.close();
                    Log.d(null,"mServerSocket close");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void start() {
        // Skips Thread.start while the accept loop is already running.
        if (running) { return; }
        super.start();
    }


}

/*
 * Serves the HTTP requests that arrive on one already-bound server connection, on its own thread.
 * It passes each request to the shared HttpService until the thread is interrupted, the connection
 * closes or an exception ends the loop, and then shuts the connection down.
 */
package app.download;

import android.util.Log;

import java.io.IOException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpService;

public class ConnectionWorker extends Thread {

    public final HttpService service;
    public final HttpServerConnection connection;

    public ConnectionWorker(HttpService service, HttpServerConnection connection) {
        this.service = service;
        this.connection = connection;
    }

    public void run() {
        // One context lives for the whole connection, so every request handled on this socket
        // shares its attributes.
        HttpContext context = new BasicHttpContext();

        try {
            while (!Thread.interrupted() && connection.isOpen()) {
                service.handleRequest(connection, context);
            }
        } catch (ConnectionClosedException ex) {
            System.err.println("Client closed connection");
        } catch (IOException ex) {
            ex.printStackTrace();
            System.err.println("I/O error: " + ex.getMessage());
        } catch (HttpException ex) {
            System.err.println("Unrecoverable HTTP protocol violation: " + ex.getMessage());
        } finally {
            try {
                // Runs on every exit path, so the socket is released whether the loop ended
                // normally or through any of the exceptions above.
                connection.shutdown();
                connection.close();
            } catch (IOException ignore) {
                // ignore
            }
        }
        Log.d("WorkThread", "close");

    }
}

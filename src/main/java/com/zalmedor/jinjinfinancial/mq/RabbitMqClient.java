package com.zalmedor.jinjinfinancial.mq;

import android.util.Log;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

/**
 * Receives push messages from RabbitMQ: each subscription is a server-named exclusive queue bound
 * to the exchange "amq.topic" with the topic as routing key. The system properties "mq.host" and
 * "mq.port", when set, replace the host and port given to init.
 */
public class RabbitMqClient {

    private static final String TAG = "RabbitMqClient";
    private static final String EXCHANGE = "amq.topic";

    /**
     * Null until init runs; each init replaces it without closing the previous client.
     */
    private static RabbitMqClient instance;

    private final ConnectionFactory factory;
    private Connection connection;
    /**
     * Volatile because close sets it on the caller's thread while consumer threads read it.
     */
    private volatile boolean closed;

    /**
     * Gets each message body as UTF-8 text, on the client's consumer thread (not the main thread).
     */
    public interface Listener {
        void onMessage(String message);
    }

    private RabbitMqClient(ConnectionFactory factory) {
        this.factory = factory;
    }

    public static void init(String host, int port, String user, String password, String vhost) {
        String mqHost = System.getProperty("mq.host");
        String mqPort = System.getProperty("mq.port");
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(mqHost != null ? mqHost : host);
        // A non-numeric "mq.port" makes parseInt throw NumberFormatException here.
        factory.setPort(mqPort != null ? Integer.parseInt(mqPort) : port);
        factory.setUsername(user);
        factory.setPassword(password);
        factory.setVirtualHost(vhost);
        instance = new RabbitMqClient(factory);
    }

    public static RabbitMqClient getInstance() {
        return instance;
    }

    /**
     * Connects on a background thread and returns at once; a failure is logged. Nothing is
     * subscribed once the client is closed.
     */
    public void subscribe(final String topic, final Listener listener) {
        new Thread(() -> {
            // Locks the client, so subscriptions run one after another and close's abort waits for
            // one that is connecting.
            synchronized (this) {
                if (closed) {
                    return;
                }
                try {
                    Channel channel = openChannel();
                    String queue = channel.queueDeclare().getQueue();
                    channel.queueBind(queue, EXCHANGE, topic);
                    // queueDeclare() with no arguments gives a server-named, exclusive,
                    // auto-delete queue, so messages sent before this binding or after
                    // disconnecting are never seen. Auto-ack means a message skipped after close
                    // is not redelivered.
                    channel.basicConsume(queue, true, (consumerTag, delivery) -> {
                        // Checked per message because close does not cancel consumers; this stops
                        // delivery at once.
                        if (!closed) {
                            listener.onMessage(new String(delivery.getBody(), StandardCharsets.UTF_8));
                        }
                    }, consumerTag -> {
                    });
                } catch (IOException | TimeoutException e) {
                    Log.e(TAG, "subscribe to " + topic + " failed", e);
                }
            }
        }, TAG).start();
    }

    /**
     * Ends this client's subscriptions: no message reaches a listener from now on, and the
     * connection closes on a background thread, after a subscription that is still connecting.
     */
    public void close() {
        closed = true;
        new Thread(() -> {
            synchronized (this) {
                if (connection != null) {
                    // abort closes the connection and all its channels and ignores errors while
                    // doing so.
                    connection.abort();
                }
            }
        }, TAG).start();
    }

    private synchronized Channel openChannel() throws IOException, TimeoutException {
        // One connection is shared by all subscriptions and reopened when closed; each
        // subscription gets its own channel.
        if (connection == null || !connection.isOpen()) {
            connection = factory.newConnection();
        }
        return connection.createChannel();
    }
}

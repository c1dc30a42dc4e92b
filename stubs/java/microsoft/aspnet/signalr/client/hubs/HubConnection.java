// Stand-in for the SignalR Java client's HubConnection: hands on to signalr4j's, over long polling.
package microsoft.aspnet.signalr.client.hubs;

import com.github.signalr4j.client.SignalRFuture;
import com.github.signalr4j.client.transport.LongPollingTransport;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;

public class HubConnection {
    private final com.github.signalr4j.client.Logger logger;
    private final com.github.signalr4j.client.hubs.HubConnection connection;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, final Logger logger) {
        this.logger = new com.github.signalr4j.client.Logger() {
            @Override
            public void log(String message, com.github.signalr4j.client.LogLevel level) {
                logger.log(message, LogLevel.valueOf(level.name()));
            }
        };
        connection = new com.github.signalr4j.client.hubs.HubConnection(url, queryString, useDefaultUrl, this.logger);
    }

    public HubProxy createHubProxy(String hubName) {
        return new HubProxy(connection.createHubProxy(hubName));
    }

    public SignalRFuture<Void> start() {
        // Always starts over long polling, unlike the SignalR Java client, whose start without a
        // transport picks one automatically.
        return connection.start(new LongPollingTransport(logger));
    }

    public void closed(Runnable handler) {
        connection.closed(handler);
    }

    public void stop() {
        connection.stop();
    }
}

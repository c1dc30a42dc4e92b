// Stand-in for the SignalR Java client's Logger; hubs.HubConnection hands signalr4j's log lines to it.
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}

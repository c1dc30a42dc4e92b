// Stand-in for the SignalR Java client's ErrorCallback: signalr4j's ErrorCallback under the client's package.
package microsoft.aspnet.signalr.client;

public interface ErrorCallback extends com.github.signalr4j.client.ErrorCallback {
    @Override
    void onError(Throwable error);
}

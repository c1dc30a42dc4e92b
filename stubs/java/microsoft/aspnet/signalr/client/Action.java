// Stand-in for the SignalR Java client's Action: signalr4j's Action under the client's package.
package microsoft.aspnet.signalr.client;

public interface Action<E> extends com.github.signalr4j.client.Action<E> {
    @Override
    void run(E obj) throws Exception;
}

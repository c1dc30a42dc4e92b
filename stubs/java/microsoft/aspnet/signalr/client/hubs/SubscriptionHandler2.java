// Stand-in for the SignalR Java client's SubscriptionHandler2: signalr4j's handler under the client's package.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler2<E1, E2> extends com.github.signalr4j.client.hubs.SubscriptionHandler2<E1, E2> {
    @Override
    void run(E1 p1, E2 p2);
}

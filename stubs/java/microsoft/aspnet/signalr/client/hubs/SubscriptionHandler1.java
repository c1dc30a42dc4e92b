// Stand-in for the SignalR Java client's SubscriptionHandler1: signalr4j's handler under the client's package.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E1> extends com.github.signalr4j.client.hubs.SubscriptionHandler1<E1> {
    @Override
    void run(E1 p1);
}

// Stand-in for the SignalR Java client's HubProxy: hands each call on to signalr4j's HubProxy.
package microsoft.aspnet.signalr.client.hubs;

import com.github.signalr4j.client.SignalRFuture;

public class HubProxy {
    private final com.github.signalr4j.client.hubs.HubProxy proxy;

    HubProxy(com.github.signalr4j.client.hubs.HubProxy proxy) {
        this.proxy = proxy;
    }

    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> parameter1) {
        proxy.on(eventName, handler, parameter1);
    }

    public <E1, E2> void on(String eventName, SubscriptionHandler2<E1, E2> handler,
                            Class<E1> parameter1, Class<E2> parameter2) {
        proxy.on(eventName, handler, parameter1, parameter2);
    }

    public <E> SignalRFuture<E> invoke(Class<E> resultClass, String method, Object... args) {
        return proxy.invoke(resultClass, method, args);
    }
}

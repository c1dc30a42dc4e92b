// Stand-in for the SignalR Java client's LogLevel: the levels of signalr4j's LogLevel, by the same names.
package microsoft.aspnet.signalr.client;

public enum LogLevel {
    Critical, Information, Verbose
}

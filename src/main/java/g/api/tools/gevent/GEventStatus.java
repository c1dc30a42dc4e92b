/*
 * Statuses a GEvent carries; a receiver unregisters after SUCC or FAIL.
 */
package g.api.tools.gevent;

public enum GEventStatus {
    WAIT, SUCC, FAIL
}

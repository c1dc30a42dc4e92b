/*
 * Contract for receiving an OrderActionEvent when an order action fires.
 */
package com.veltarex.hera.share.ui._me;

public interface OrderActionListener {
	public void onOrderAction(OrderActionEvent event);
}

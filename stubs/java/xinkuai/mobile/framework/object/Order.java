/*
 * Stand-in for the KuaiYou SDK's order result.
 */
package xinkuai.mobile.framework.object;

public class Order {
	private final String orderId, orderPrice, errorMessage;
	private final int orderState;

	public Order(String orderId, int orderState, String orderPrice, String errorMessage) {
		this.orderId = orderId;
		this.orderState = orderState;
		this.orderPrice = orderPrice;
		this.errorMessage = errorMessage;
	}

	public String getOrderId() { return orderId; }
	public int getOrderState() { return orderState; }
	public String getOrderPrice() { return orderPrice; }
	public String getErrorMessage() { return errorMessage; }
}

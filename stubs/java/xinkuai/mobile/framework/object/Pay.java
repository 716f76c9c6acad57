/*
 * Stand-in for the KuaiYou SDK's payment request.
 */
package xinkuai.mobile.framework.object;

public class Pay {
	private String orderId, productId, productName, productDesc, price, serverName, serverID, roleName, roleID, roleLevel, vip, coinNum;
	private int buyNum;

	public Pay setOrderId(String v) { orderId = v; return this; }
	public Pay setProductId(String v) { productId = v; return this; }
	public Pay setProductName(String v) { productName = v; return this; }
	public Pay setProductDesc(String v) { productDesc = v; return this; }
	public Pay setPrice(String v) { price = v; return this; }
	public Pay setBuyNum(int v) { buyNum = v; return this; }
	public Pay setServerName(String v) { serverName = v; return this; }
	public Pay setServerID(String v) { serverID = v; return this; }
	public Pay setRoleName(String v) { roleName = v; return this; }
	public Pay setRoleID(String v) { roleID = v; return this; }
	public Pay setRoleLevel(String v) { roleLevel = v; return this; }
	public Pay setVip(String v) { vip = v; return this; }
	public Pay setCoinNum(String v) { coinNum = v; return this; }

	public String getOrderId() { return orderId; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public String getPrice() { return price; }
	public int getBuyNum() { return buyNum; }
	public String getServerName() { return serverName; }
	public String getServerID() { return serverID; }
	public String getRoleName() { return roleName; }
	public String getRoleID() { return roleID; }
	public String getRoleLevel() { return roleLevel; }
	public String getVip() { return vip; }
	public String getCoinNum() { return coinNum; }
}

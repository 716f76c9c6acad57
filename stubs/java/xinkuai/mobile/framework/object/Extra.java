/*
 * Stand-in for the KuaiYou SDK's role data report.
 */
package xinkuai.mobile.framework.object;

public class Extra {
	private int dataType;
	private String uid, serverID, serverName, roleID, roleName, roleLevel, vip, moneyNum;

	public void setDataType(int dataType) { this.dataType = dataType; }
	public void setUid(String uid) { this.uid = uid; }
	public void setServerID(String serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setVip(String vip) { this.vip = vip; }
	public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }

	@Override
	public String toString() {
		return "type=" + dataType + " uid=" + uid + " serverID=" + serverID + " serverName=" + serverName + " roleID=" + roleID
				+ " roleName=" + roleName + " roleLevel=" + roleLevel + " vip=" + vip + " moneyNum=" + moneyNum;
	}
}

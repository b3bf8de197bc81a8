// Stand-in for the Minecraft server's Bukkit API: a permission node a player holds.
package org.bukkit.permissions;

public class PermissionAttachmentInfo
{
	final String permission;
	final boolean value;

	public PermissionAttachmentInfo(String permission, boolean value)
	{
		this.permission = permission;
		this.value = value;
	}

	public String getPermission()
	{
		return permission;
	}

	public boolean getValue()
	{
		return value;
	}
}

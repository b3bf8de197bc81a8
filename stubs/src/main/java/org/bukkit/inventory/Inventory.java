// Stand-in for the Minecraft server's Bukkit API: a chest's inventory.
package org.bukkit.inventory;

import org.bukkit.Location;

public class Inventory
{
	final Location location;

	public Inventory(Location location)
	{
		this.location = location;
	}

	public Location getLocation()
	{
		return location;
	}
}

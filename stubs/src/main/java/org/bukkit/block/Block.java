// Stand-in for the Minecraft server's Bukkit API: a block of a world; a chest's block keeps its inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Block
{
	final Location location;
	final Inventory inventory;
	public Material type = Material.AIR;

	public Block(Location location)
	{
		this.location = location;
		inventory = new Inventory(location);
	}

	public Material getType()
	{
		return type;
	}

	public Location getLocation()
	{
		return location;
	}

	public BlockState getState()
	{
		return type == Material.CHEST || type == Material.TRAPPED_CHEST ? new Chest(this) : new BlockState(this);
	}
}

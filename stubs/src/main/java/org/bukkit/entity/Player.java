// Stand-in for the Minecraft server's Bukkit API: an online player, driven from the stand-in server's console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player extends OfflinePlayer implements CommandSender
{
	final String name;
	final World world;
	public final Set<String> permissions = new HashSet<>();
	public Block target;

	public Player(String name, World world)
	{
		super(offlineId(name), true);
		this.name = name;
		this.world = world;
		target = new Block(new Location(world, 0, 0, 0));
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions()
	{
		return permissions.stream().map(p -> new PermissionAttachmentInfo(p, true)).collect(Collectors.toSet());
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance)
	{
		return target;
	}

	public World getWorld()
	{
		return world;
	}

	public void openInventory(Inventory inventory)
	{
		Location l = inventory.getLocation();
		sendMessage("opens " + (int) l.getX() + " " + (int) l.getY() + " " + (int) l.getZ());
	}
}

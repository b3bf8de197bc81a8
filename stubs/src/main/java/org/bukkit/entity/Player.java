// Stand-in for the Minecraft server's Bukkit API: an online player, driven from the stand-in server's console.
package org.bukkit.entity;

import java.util.LinkedHashSet;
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
	public final Set<String> permissions = new LinkedHashSet<>();
	public Block target;

	public Player(String name, World world)
	{
		super(name, offlineId(name), true);
		target = new Block(new Location(world, 0, 0, 0));
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + getName() + "] " + message.replaceAll("\u00a7.", ""));
	}

	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions()
	{
		return permissions.stream().map(p -> new PermissionAttachmentInfo(p, true)).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	public Block getTargetBlock(Set<Material> transparent, int maxDistance)
	{
		// Both arguments are ignored and the block set by a look line is returned, whereas real
		// Bukkit traces the player's line of sight up to maxDistance.
		return target;
	}

	public void openInventory(Inventory inventory)
	{
		Location l = inventory.getLocation();
		sendMessage("opens " + (int) l.getX() + " " + (int) l.getY() + " " + (int) l.getZ());
	}
}

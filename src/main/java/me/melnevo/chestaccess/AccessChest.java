/*
 * Resolves a player's named chest from the saved data to the live inventory of the block at the
 * stored location, for Main's /chest handler to open. It looks up the entry under the player's
 * UUID and rebuilds the location. It then checks that the block is still a chest or trapped chest.
 * It charges the configured access price unless economy is off or the player has the bypass
 * permission. Every failure messages the player and returns null.
 */
package me.melnevo.chestaccess;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class AccessChest
{
	 Data settings = Data.getInstance();

	public Inventory getChest(Player p, String name)
	 {
		 // Entries live under "<uuid>.<name>", written by SetChest.setChest with x, y, z and world
		 // children.
		 if(!settings.getData().contains(p.getUniqueId().toString() + "." + name))
		 {
			 p.sendMessage(ChatColor.RED + "Invalid chest name!  Use " + ChatColor.YELLOW + "/chestlist" + ChatColor.RED + " to see your chests available!");
			 return null;
		 }
		 
		 double x = settings.getData().getDouble(p.getUniqueId().toString() + "." + name + ".x");
		 double y = settings.getData().getDouble(p.getUniqueId().toString() + "." + name + ".y");
		 double z = settings.getData().getDouble(p.getUniqueId().toString() + "." + name + ".z");
		 
		 
		 World world = Bukkit.getServer().getWorld(settings.getData().getString(p.getUniqueId().toString() + "." + name + ".world"));
		 
		 Location loc = new Location(world, x, y, z);
		 
		 // The saved spot may since have been broken or replaced, and a non-chest block state
		 // would fail the Chest cast below.
		 if (!loc.getBlock().getType().equals(Material.CHEST) && !loc.getBlock().getType().equals(Material.TRAPPED_CHEST))
		 {
			 p.sendMessage(ChatColor.RED + "It appears that your chests location has moved! Delete the chest with " + ChatColor.YELLOW + "/delchest");
			 return null;
		 }
		 
		 if(Main.plugin.getConfig().getBoolean("economy_enabled") && !p.hasPermission("chestaccess.economybypass"))
		 {
			 // The access price is charged on every open, not once per chest.
			 Vault.r = Vault.economy.withdrawPlayer(Bukkit.getServer().getOfflinePlayer(p.getUniqueId()), Main.plugin.getConfig().getDouble("accesschest_price"));
			 if(Vault.r.transactionSuccess())
			 {
				 p.sendMessage(ChatColor.GREEN + "$" + Main.plugin.getConfig().getDouble("accesschest_price") + " has been deducted from your account to access your chest!");
				 Chest chest = (Chest)loc.getBlock().getState();
				 return chest.getInventory();
				 
			 }else{
				 p.sendMessage(ChatColor.RED + "Sorry you don't have enough money to open your chest! It costs $" + Main.plugin.getConfig().getDouble("accesschest_price") + "!");
			 }
		 } else if (p.hasPermission("chestaccess.economybypass")){
			 
			 // Bypass holders open for free even when economy is enabled.
			 Chest chest = (Chest)loc.getBlock().getState();
			 return chest.getInventory();
			 
		 } else if(!Main.plugin.getConfig().getBoolean("economy_enabled")){
			 
			 Chest chest = (Chest)loc.getBlock().getState();
			 return chest.getInventory();
		 }
		// Reached only when the withdrawal failed.
		return null;
		 
	 }
}

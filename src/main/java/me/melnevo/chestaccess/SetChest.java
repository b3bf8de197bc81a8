/*
 * Registers chests for later remote access. createChest files the chest a player is looking at
 * under that player after enforcing a permission-based limit, a duplicate-name check and the
 * setchest price. createOther files it for another player with no limit or charge. Both first
 * create the owner's sections if absent, then hand off to setChest, which appends the name to the
 * list, stores the block's coordinates and world, and saves. AccessChest later reads these same
 * keys.
 */
package me.melnevo.chestaccess;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class SetChest
{
	 Data settings = Data.getInstance();
	 
	 public void createChest(Player p, String name) 
	 {
		 
		 // A first-time owner gets empty sections so later writes have a parent path.
		 if(!settings.getData().contains(p.getUniqueId().toString())){
				
		      settings.getData().createSection(p.getUniqueId().toString());
		      settings.getData().createSection(p.getUniqueId().toString() + ".chests");
		      settings.saveData();
		 }
		 
		 List<String> chests = settings.getData().getStringList(p.getUniqueId().toString() + ".chests");
		 // chest limit comes from a "chestaccess.amount.<n>" or "chestaccess.amount.unlimited" permission
		 int amount = 0;
		 Set<PermissionAttachmentInfo> perms = p.getEffectivePermissions();
		 // The limit is the largest numeric suffix among granted amount permissions; for example
		 // amount.3 and amount.5 give 5, and a player with no such permission keeps 0 and can set
		 // none unless they hold chestaccess.unlimited.
		 for(PermissionAttachmentInfo perm : perms){

             if(!perm.getPermission().startsWith("chestaccess.amount.")) continue;
             
             // Negated permissions, held with value false, do not raise the limit.
             if(!perm.getValue()) continue;
             
             String x = perm.getPermission().substring("chestaccess.amount.".length());
             
             if(x.contains("unlimited"))
             {
        		 amount = 9999999;
        		 continue;
             }
             // Suffixes that are not plain digits are skipped rather than parsed.
             if(!x.matches("[0-9]+")) continue;
             int num = Integer.parseInt(x);
             amount = Math.max(amount, num);

         }
		 
		 // With a limit of 5 and 5 chests saved, 5 + 1 > 5 refuses the sixth.
		 if(!p.hasPermission("chestaccess.unlimited") && chests.size() + 1 > amount)
		 {
			 p.sendMessage(ChatColor.RED + "You can only have " + chests.size() + " chests!");
			 return;
		 }
		 
		 // A null set means only air is seen through, and the search reaches up to 200 blocks.
		 Block block = p.getTargetBlock((Set<Material>) null, 200);
		 Material c = block.getType();
		 if (!c.equals(Material.CHEST)){
		         p.sendMessage(ChatColor.RED + "You must be looking at a chest to use that command!");
		         return;
		 }else{
		    
		     // Duplicate names are refused because setChest would overwrite the coordinates and
		     // add the name to the list a second time.
		     if(chests.contains(name))
		     {
		    	 p.sendMessage(ChatColor.RED + "That name is already in use! You can delete it with " + ChatColor.BLUE + "/delchest [name]");
		    	 return;
		     }
		         
		     // The chest is saved only after a successful withdrawal, so a failed payment leaves
		     // the data untouched.
		     if(Main.plugin.getConfig().getBoolean("economy_enabled") && !p.hasPermission("chestaccess.economybypass"))
		     {
		    	 Vault.r = Vault.economy.withdrawPlayer(Bukkit.getServer().getOfflinePlayer(p.getUniqueId()), Main.plugin.getConfig().getDouble("setchest_price"));
				 if(Vault.r.transactionSuccess())
				 {
					 p.sendMessage(ChatColor.GREEN + "$" + Main.plugin.getConfig().getDouble("setchest_price") + " has been deducted from your account to set a chest!");
					 
					 setChest(name, chests, block, p);
					 p.sendMessage(ChatColor.YELLOW + "Chest Created with the name: " + ChatColor.AQUA + name + "! " + ChatColor.YELLOW + "Use /chest " + name + " to access it!");
				 }else{
					 p.sendMessage(ChatColor.RED + "Sorry you don't have enough money to set your chest! It costs $" + Main.plugin.getConfig().getDouble("setchest_price") + "!");
				 }
		     } else if(p.hasPermission("chestaccess.economybypass")){
		    	 
				 setChest(name, chests, block, p);
				 p.sendMessage(ChatColor.YELLOW + "Chest Created with the name: " + ChatColor.AQUA + name + "! " + ChatColor.YELLOW + "Use /chest " + name + " to access it!");
		    	 
		     } else if(!Main.plugin.getConfig().getBoolean("economy_enabled")){
		    	 
				 setChest(name, chests, block, p);
				 p.sendMessage(ChatColor.YELLOW + "Chest Created with the name: " + ChatColor.AQUA + name + "! " + ChatColor.YELLOW + "Use /chest " + name + " to access it!");
		    	 
		     } 

		     
		 }
		 
	 }
	 
	 public void createOther(Player p, String name, OfflinePlayer other)
	 {
		 if(!settings.getData().contains(other.getUniqueId().toString())){
				
		      settings.getData().createSection(other.getUniqueId().toString());
		      settings.getData().createSection(other.getUniqueId().toString() + ".chests");
		      settings.saveData();
		 }
		 
		 List<String> chests = settings.getData().getStringList(other.getUniqueId().toString() + ".chests");
		 
		 
		 // The sender's line of sight picks the chest, not the target's.
		 Block block = p.getTargetBlock((Set<Material>) null, 200);
		 Material c = block.getType();
		 if (!c.equals(Material.CHEST) && !c.equals(Material.TRAPPED_CHEST)){
		         p.sendMessage(ChatColor.RED + "You must be looking at a chest to use that command!");
		         return;
		 }else{
		    
		     if(chests.contains(name))
		     {
		    	 p.sendMessage(ChatColor.RED + "That name is already in use! You can delete it with " + ChatColor.BLUE + "/delchest [name]");
		    	 return;
		     }
		         

			 setChest(name, chests, block, other);
			 p.sendMessage(ChatColor.YELLOW + "Chest Created with the name: " + ChatColor.AQUA + name + ChatColor.YELLOW + " for: " + ChatColor.BLUE + other.getName());
			 // The target is messaged only when the given object is an online Player.
			 if(other instanceof Player) ((Player) other).sendMessage(ChatColor.YELLOW + "A chest has been created for you! Use " + ChatColor.BLUE + "/Chest " + name + ChatColor.YELLOW + " To access it!");
			 
		     
		 }
		 
	 }
	 
	 /**
	  * Mutates the caller's list in place before writing it back; block locations are whole-number
	  * corners, so AccessChest rebuilds exactly this block.
	  */
	 public void setChest(String name, List<String> chests, Block block, OfflinePlayer p)
	 {
		 chests.add(name);
		 settings.getData().set(p.getUniqueId().toString() + ".chests", chests);
		 settings.getData().set(p.getUniqueId().toString() + "." + name + ".x", block.getLocation().getX());
		 settings.getData().set(p.getUniqueId().toString() + "." + name + ".y", block.getLocation().getY());
	     settings.getData().set(p.getUniqueId().toString() + "." + name + ".z", block.getLocation().getZ());
		 settings.getData().set(p.getUniqueId().toString() + "." + name + ".world", block.getLocation().getWorld().getName());
	     settings.saveData();
	 }	 

}

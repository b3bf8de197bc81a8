/*
 * Plugin entry point: on enable it records itself in the static plugin field, prepares the data
 * store and default config, and turns economy off in the config when Vault economy cannot be set
 * up. onCommand routes each player command by the label typed. It shows help, delegates /setchest
 * and /givechest to SetChest and /chest to AccessChest, and handles /chestlist and /delchest
 * directly against the shared Data store. A player's chests are kept as a "<uuid>.chests" name
 * list plus one "<uuid>.<name>" section per chest, and both must be kept in step.
 */
package me.melnevo.chestaccess;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	/**
	 * Static handle read by AccessChest and SetChest for config values; it is null before onEnable
	 * and after onDisable, so their methods only work while enabled.
	 */
	public static Main plugin;
	
	Data settings = Data.getInstance();
	
	SetChest setchest = new SetChest();
	AccessChest accesschest = new AccessChest();
	Vault vault = new Vault();
	
	public void onEnable()
	{
		// Set first so any later code reaching Main.plugin sees this instance.
		plugin = this;
		
		Bukkit.getServer().getLogger().info("ChestAccess enabled!");
		
		settings.setup(this);
		
		// Writes the bundled config.yml only if none exists, so edits to prices and
		// economy_enabled survive restarts.
		saveDefaultConfig();
		
		if (!vault.setupEconomy() )
		{
            this.getLogger().severe(String.format("[%s] - Vault not found! Disabling economy features!", this.getDescription().getName()));
            // Forcing the flag off and saving it makes every later economy_enabled check take the
            // free path, so commands run without charging.
            getConfig().set("economy_enabled", false);
            saveConfig();
        }
	}
	
	public void onDisable()
	{
		Bukkit.getServer().getLogger().info("AccessChest disabled!");
		// Clearing the static handle leaves no reference to the disabled instance.
		plugin = null;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		
		// Console and command blocks are refused; returning false also makes Bukkit print the
		// command's usage.
		if (!(sender instanceof Player))
		{
			 sender.sendMessage(ChatColor.RED + "You must be a player to do that!");
			 return false;
		}
		
		Player player = (Player)sender;
		
		// /ChestAccess or /ca
		if(commandLabel.equalsIgnoreCase("chestaccess") || commandLabel.equalsIgnoreCase("ca"))
		{
			
			// Help lines show prices only to players who would actually be charged, matching the
			// economy checks in SetChest and AccessChest.
			if(player.hasPermission("chestaccess.help"))
			{
				 if(getConfig().getBoolean("economy_enabled") && !player.hasPermission("chestaccess.economybypass"))
				 {
			         player.sendMessage(ChatColor.GOLD + "/Setchest {name} " + ChatColor.YELLOW + "Set a chest to be accessed with /chest! " + ChatColor.BLUE + "Costs $" + getConfig().getDouble("setchest_price"));
				 } else if(getConfig().getBoolean("economy_enabled") && player.hasPermission("chestaccess.economybypass")){
					 
					 player.sendMessage(ChatColor.GOLD + "/Setchest {name} " + ChatColor.YELLOW + "Set a chest to be accessed with /chest!");
					 
				 } else if (!getConfig().getBoolean("economy_enabled")){
					 
					 player.sendMessage(ChatColor.GOLD + "/Setchest {name} " + ChatColor.YELLOW + "Set a chest to be accessed with /chest!");
					 
				 }
				 
				 if(getConfig().getBoolean("economy_enabled") && !player.hasPermission("chestaccess.economybypass"))
				 {
			         player.sendMessage(ChatColor.GOLD + "/Chest {name} " + ChatColor.YELLOW + "Access your chest. Use /Chestlist to see your chests! " + ChatColor.BLUE + "Costs $" + getConfig().getDouble("accesschest_price"));
				 } else if(getConfig().getBoolean("economy_enabled") && player.hasPermission("chestaccess.economybypass")){
					 
					 player.sendMessage(ChatColor.GOLD + "/Chest {name} " + ChatColor.YELLOW + "Access your chest.  Use /Chestlist to see your chests!");
					 
				 } else {
					 
					 player.sendMessage(ChatColor.GOLD + "/Chest {name} " + ChatColor.YELLOW + "Access your chest.  Use /Chestlist to see your chests!");
					 
				 }
				 
			     player.sendMessage(ChatColor.GOLD + "/Chestlist " + ChatColor.YELLOW + "Lists all of your chests!");
			     player.sendMessage(ChatColor.GOLD + "/Delchest {name} " + ChatColor.YELLOW + "Deletes one of your chests!");
			     player.sendMessage(ChatColor.GOLD + "/ChestAccess " + ChatColor.YELLOW + "Displays all commands and information!");
			     // /givechest is listed only to those allowed to use it.
			     if(player.hasPermission("chestaccess.givechest"))
			     {
			    	 player.sendMessage(ChatColor.GOLD + "/GiveChest {name} " + ChatColor.YELLOW + "Sets a chest for another player.");
			     }

			} else {
		           player.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
			}
				 
		}
		
		// /Setchest
		if(commandLabel.equalsIgnoreCase("setchest"))
		{
			
			if(player.hasPermission("chestaccess.setchest"))
			{
		           //checks to make sure the command isn't missing arguments.
		           if(args.length < 1){
		        	   
		        	   player.sendMessage(ChatColor.YELLOW + "You must specify a name for the chest! " + ChatColor.AQUA + "/setchest [chest name]");
		        	   return false;
		           }
		           // Only the first argument is used as the name; extra words are ignored.
		           setchest.createChest(player, args[0]);
			} else {
		           player.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
			}
			
		}
		
		// /Givechest for other player
		if(commandLabel.equalsIgnoreCase("givechest") || commandLabel.equalsIgnoreCase("gc"))
		{
			if(player.hasPermission("chestaccess.givechest"))
			{
				
				// Argument order is target player first, then chest name.
				if(args.length < 2)
				{
		        	   player.sendMessage(ChatColor.YELLOW + "You must specify a name for the chest and the player who you are giving it to! " + ChatColor.AQUA + "/givechest [Target Player] [Chest Name]");
				} else if(!getServer().getOfflinePlayer(args[0]).hasPlayedBefore()){
					
					 // The target must have joined before, so the data is filed under the UUID of
					 // a real player.
					 player.sendMessage(ChatColor.RED + "Thats an invalid player name! Please specify a valid player name that has played on this server before!");
					
				} else {
					
					// The chest is taken from the block the sender is looking at but stored under
					// the target's UUID.
					setchest.createOther(player, args[1], getServer().getOfflinePlayer(args[0]));
					
				}
				
			} else {
				
				player.sendMessage(ChatColor.RED + "You do not haver permission to perform that command!");
				
			}
			
		}
		
		// /Chest
		if(commandLabel.equalsIgnoreCase("chest"))
		{
			
			if(player.hasPermission("chestaccess.chest"))
			{
				//checks to make sure the args variable isnt missing.
		           if(args.length < 1){
		        	   
		        	   player.sendMessage(ChatColor.YELLOW + "You must specify the name of the chest! " + ChatColor.AQUA + "/chest [chest name]! " + ChatColor.YELLOW + "Use " + ChatColor.AQUA + "/chestlist " + ChatColor.YELLOW + "for a list of your chests!");
		        	   return false;
		           }
		           
		           // Null means getChest already told the player why, so nothing more is sent
		           // here.
		           Inventory inv = accesschest.getChest(player, args[0]);
		           
		           if(inv != null)
		           {
		        		player.openInventory(inv);
		           }
			} else {
		           player.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
			}
		
		}
		
		// /Chestlist
		if(commandLabel.equalsIgnoreCase("chestlist"))
		{
			
			if(player.hasPermission("chestaccess.chestlist"))
			{
				// getStringList yields an empty list when the player has never set a chest, so the
				// header is followed by no entries.
				List<String> names = settings.getData().getStringList(player.getUniqueId().toString() + ".chests");
		           
		           player.sendMessage(ChatColor.AQUA + "You have the following chests: ");
			       for(String s: names)
			       {
			    	   player.sendMessage(ChatColor.YELLOW + "-" + ChatColor.LIGHT_PURPLE + s);
	  
			       }
			       
			       player.sendMessage(ChatColor.GOLD + "Do " + ChatColor.BLUE + "/chest [name]" + ChatColor.GOLD + " to access your chest!");
			} else {
		           player.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
			}
			      
		}
		
		// /Delchest
		if(commandLabel.equalsIgnoreCase("delchest"))
		{
			
			 if(player.hasPermission("chestaccess.delchest"))
			 {
		           if(args.length < 1)
		           {
		        	   player.sendMessage(ChatColor.RED + "Please specify a chest to remove!" + " Use " + ChatColor.YELLOW + "/chestlist " + ChatColor.RED + "to show all your chests!");
		           } else {

		        	   List<String> list = settings.getData().getStringList(player.getUniqueId().toString() + ".chests");
		        	   // Checking the name list rather than the section keeps /delchest consistent
		        	   // with /chestlist.
		        	   if(!list.contains(args[0]))
		        	   {
		        		   player.sendMessage(ChatColor.RED + "Invalid chest name! Use " + ChatColor.YELLOW + "/chestlist" + ChatColor.RED + " to see what chests you have!");
		        		   return false;
		        	   }
		        	   // Setting the path to null removes the chest's coordinate section.
		        	   settings.getData().set(player.getUniqueId().toString() + "." + args[0], null);
		        	   // The list is reread and rewritten so the name leaves /chestlist as well;
		        	   // saveData then persists both changes together.
		        	   List<String> chests = settings.getData().getStringList(player.getUniqueId().toString() + ".chests");
		        	   chests.remove(args[0]);
		        	   settings.getData().set(player.getUniqueId().toString() + ".chests", chests);
		        	   settings.saveData();
		        	   
		        	   player.sendMessage(ChatColor.YELLOW + "Chest removed!");
		        	   
		           }
			 } else {
		           player.sendMessage(ChatColor.RED + "You do not have permission to perform that command!");
			 }
				  
		}	
		// Returning true suppresses Bukkit's usage message for handled and unmatched labels alike.
		return true; 
	}
	
}

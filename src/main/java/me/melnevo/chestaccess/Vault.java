/*
 * setupEconomy returns false when no plugin named Vault is loaded or no Economy service is
 * registered; otherwise it stores the service's provider in the shared static economy field and
 * returns whether that provider is non-null.
 */
package me.melnevo.chestaccess;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Vault
{
	public static Economy economy = null;
	public static EconomyResponse r;
	
	public boolean setupEconomy()
	{
		if(Bukkit.getServer().getPluginManager().getPlugin("Vault") == null)
		{
			return false;
		}
		
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
		if(rsp == null)
		{
			return false;
		}
		
		economy = rsp.getProvider();
		return economy != null;
	}
}

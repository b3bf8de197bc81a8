// Stand-in for Vault's API: an economy service that other plugins charge players through.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy
{
	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
}

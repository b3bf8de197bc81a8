// Stand-in for a Minecraft server: loads the plugin that plugin.yml names and runs console lines against it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Bukkit.server = server;
		new File("plugins").mkdirs();
		Map<UUID, Double> bank = new HashMap<>();
		if (args.length > 0 && args[0].equals("vault"))
		{
			server.pluginManager.plugins.put("Vault", new JavaPlugin());
			server.servicesManager.register(Economy.class, (player, amount) ->
			{
				double balance = bank.getOrDefault(player.getUniqueId(), 0.0);
				if (balance < amount)
				{
					return new EconomyResponse(false);
				}
				bank.put(player.getUniqueId(), balance - amount);
				return new EconomyResponse(true);
			});
		}
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(name, new File("plugins", name));
		Map<String, Command> commands = new HashMap<>();
		for (Map.Entry<String, Map<String, Object>> e : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet())
		{
			Command command = new Command();
			commands.put(e.getKey(), command);
			for (Object alias : (List<Object>) e.getValue().getOrDefault("aliases", Arrays.asList()))
			{
				commands.put(alias.toString(), command);
			}
		}
		plugin.onEnable();
		CommandSender console = message -> System.out.println("[console] " + message.replaceAll("\u00a7.", ""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
		{
			String[] w = line.trim().split(" +");
			Player p = server.players.get(w[w.length > 1 ? 1 : 0]);
			if (w[0].equals("join"))
			{
				server.players.put(w[1], new Player(w[1], server.world));
			} else if (w[0].equals("quit"))
			{
				server.players.remove(w[1]);
				server.played.add(w[1]);
			} else if (w[0].equals("perm"))
			{
				p.permissions.add(w[2]);
			} else if (w[0].equals("money"))
			{
				bank.put(p.getUniqueId(), Double.valueOf(w[2]));
			} else if (w[0].equals("block"))
			{
				server.world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).type = Material.valueOf(w[4]);
			} else if (w[0].equals("look"))
			{
				p.target = server.world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			} else if (w.length > 1 && w[1].startsWith("/"))
			{
				Command command = commands.get(w[1].substring(1).toLowerCase());
				CommandSender sender = w[0].equals("console") ? console : server.players.get(w[0]);
				if (command == null || sender == null)
				{
					System.out.println("Unknown command or player: " + line);
				} else
				{
					// The return value is dropped, and no permission declared in plugin.yml is
					// checked first; real Bukkit tests a command's declared permission before
					// calling onCommand and prints the command's usage when onCommand returns
					// false.
					plugin.onCommand(sender, command, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
				}
			} else if (!w[0].isEmpty())
			{
				System.out.println("Unknown line: " + line);
			}
		}
		plugin.onDisable();
	}
}

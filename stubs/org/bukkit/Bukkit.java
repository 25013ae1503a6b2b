// Stand-in for the Bukkit server; its console starts RandomChat.
package org.bukkit;

import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

import com.github.fenmelio.randomcolorchat.RandomChat;

public class Bukkit {
	public static Bukkit getPluginManager(){
		return new Bukkit();
	}
	/**
	 * Registers nothing here, unlike Bukkit, so events reach the plugin only through direct calls.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
	}
	public void disablePlugin(JavaPlugin plugin){
		plugin.enabled = false;
		plugin.onDisable();
	}

	public static void main(String[] args){
		RandomChat plugin = new RandomChat();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(plugin.enabled && in.hasNextLine()){
			String[] line = in.nextLine().split(": ", 2);
			String text = line[line.length - 1];
			CommandSender sender = line.length < 2 ? new CommandSender("CONSOLE") : new Player(line[0]);
			if(text.startsWith("/")){
				String name = text.substring(1).split(" ")[0];
				plugin.onCommand(sender, new Command(name), name, null);
			}
			else if(line.length > 1){
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
				plugin.onChatmessage(event);
				System.out.println("<" + line[0] + "> " + event.getMessage());
			}
		}
	}
}

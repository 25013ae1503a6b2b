/*
 * Adds a random color code to the start of chat messages, picked from a configured list of
 * ChatColor indices. Whether a player's messages are colored depends on the config's "players"
 * name list and the "enabledByDefault" flag. When the flag is false, listed players are colored;
 * when it is true, listed players are exempt. onEnable loads the indices into enabledColors, which
 * the chat handler reads, and commands change the list or the flag.
 */
package com.github.fenmelio.randomcolorchat;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class RandomChat extends JavaPlugin implements Listener {
	Logger log = this.getLogger();
	/**
	 * Each entry is an ordinal into ChatColor.values(), the same numbers rcccolors prints.
	 */
	int[] enabledColors;
	
	public void onEnable(){
		this.getServer().getPluginManager().registerEvents(this, this);		
		
		File configFile = new File(this.getDataFolder(), "config.yml");
		if(!configFile.exists()){
			saveDefaultConfig();
		}
		boolean loadStatus = loadEnabledColors();
		if(!loadStatus){
			log.warning("No colors have been set in the config! Plugin disabled.");
			Bukkit.getPluginManager().disablePlugin(this);
		}
		
		// getString gives null only when the key is absent, so a default of false is written on
		// first run and an existing value is kept.
		if(getConfig().getString("enabledByDefault")==null){
			getConfig().set("enabledByDefault", false);
			saveConfig();
		}
	}
	public void onDisable(){
		saveConfig();
	}
	
	@EventHandler
	public void onChatmessage(AsyncPlayerChatEvent event){
		boolean enabledByDefault = this.getConfig().getBoolean("enabledByDefault");
		if(enabledByDefault){
			// With the default on, the players list works as an opt-out list.
			if(!(hasEnabled(event.getPlayer().getName())))
			{
				String msg = event.getMessage();
				// Math.random() is in [0,1), so the truncated product is 0..length-1; with 3
				// colors, 0.7*3=2.1 picks index 2.
				ChatColor color = ChatColor.values()[enabledColors[(int)(Math.random()*enabledColors.length)]];
				event.setMessage(color + msg);
			}
		}
		else{
			// With the default off, the players list works as an opt-in list.
			if(hasEnabled(event.getPlayer().getName())){
				String msg = event.getMessage();
				ChatColor color = ChatColor.values()[enabledColors[(int)(Math.random()*enabledColors.length)]];
				event.setMessage(color + msg);
			}
		}
	}
	
	public boolean hasEnabled(String playerName){
		List<String> playerList = this.getConfig().getStringList("players");
		for (String s : playerList){
			if(s.equals(playerName))
				return true;
		}
		return false;
	}
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			if(cmd.getName().equalsIgnoreCase("rcc") || cmd.getName().equalsIgnoreCase("randomcolorchat")){
				List<String> playerList = this.getConfig().getStringList("players");
				for (String s : playerList){
					// Removing the name returns at once, so the loop never continues over the
					// changed list.
					if(s.equals(sender.getName())){
						playerList.remove(sender.getName());
						sender.sendMessage("RandomColorChat has been toggled.");
						this.getConfig().set("players", playerList);
						saveConfig();
						return true;
					}
				}
				playerList.add(sender.getName());
				this.getConfig().set("players", playerList);
				sender.sendMessage("RandomColorChat has been toggled.");
				saveConfig();
				return true;
			}
			else if(cmd.getName().equalsIgnoreCase("rcccolors")){
				for(int i = 0; i < ChatColor.values().length; i++){
					sender.sendMessage(ChatColor.values()[i] + "Color " + i);
				}
				return true;
			}
			else if (cmd.getName().equalsIgnoreCase("rccglobal")){
				// The flipped value is only saved by a later saveConfig, such as in onDisable.
				this.getConfig().set("enabledByDefault", !this.getConfig().getBoolean("enabledByDefault"));
				if(this.getConfig().getBoolean("enabledByDefault"))
					sender.sendMessage("The default state of RCC is now ON");
				else
					sender.sendMessage("The default state of RCC is now OFF");
				return true;
			}
		}
		else{
			sender.sendMessage("Error: Player-only command!");
			return true;
		}
		// Reached when a player runs a command not matched above; false lets Bukkit show its
		// usage.
		return false; 
	}
	
	public boolean loadEnabledColors(){
		// A missing key also yields an empty list, so both cases return false.
		List<Integer> colorList = getConfig().getIntegerList("enabledColors");
		if(colorList.size() < 1)
			return false;
		enabledColors = new int[colorList.size()];
		for(int i = 0; i < colorList.size(); i++){
			enabledColors[i] = colorList.get(i);
		}
		return true;
	}
}

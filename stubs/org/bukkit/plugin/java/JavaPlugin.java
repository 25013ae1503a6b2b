// Stand-in for Bukkit's JavaPlugin: keeps config.yml in memory, saves nothing.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public boolean enabled = true;
	Config config = new Config();
	{
		config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}

	public Logger getLogger(){
		return Logger.getLogger("RandomColorChat");
	}
	public Bukkit getServer(){
		return new Bukkit();
	}
	public File getDataFolder(){
		return new File("RandomColorChat");
	}
	public Config getConfig(){
		return config;
	}
	/**
	 * Saving does nothing here, while Bukkit writes config.yml into the data folder.
	 */
	public void saveDefaultConfig(){
	}
	public void saveConfig(){
	}
	public void onDisable(){
	}

	public static class Config extends HashMap<String, Object> {
		public void set(String key, Object value){
			put(key, value);
		}
		public String getString(String key){
			return containsKey(key) ? "" + get(key) : null;
		}
		public boolean getBoolean(String key){
			return Boolean.TRUE.equals(get(key));
		}
		public List getStringList(String key){
			return new ArrayList((List) getOrDefault(key, new ArrayList()));
		}
		/**
		 * Elements stay unconverted, while Bukkit turns each one into an Integer.
		 */
		public List getIntegerList(String key){
			return getStringList(key);
		}
	}
}

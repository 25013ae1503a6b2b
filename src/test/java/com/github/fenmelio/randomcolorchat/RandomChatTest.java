/*
 * Unit tests run RandomChat against the stub Bukkit classes and call its command and chat handlers
 * directly. Each chat() call sends a fresh event with the text "hi" from al and returns the
 * message after the plugin has handled it, which shows whether a color code was added. Replies to
 * al are collected in said.
 */
package com.github.fenmelio.randomcolorchat;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

public class RandomChatTest {
	RandomChat plugin = new RandomChat();
	ArrayList<String> said = new ArrayList<>();
	Player al = new Player("al"){
		public void sendMessage(String message){
			said.add(message);
		}
	};

	void command(CommandSender sender, String name){
		plugin.onCommand(sender, new Command(name), name, null);
	}
	String chat(){
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(al, "hi");
		plugin.onChatmessage(event);
		return event.getMessage();
	}

	@Test
	public void rcc(){
		plugin.onEnable();
		assertEquals("hi", chat());
		command(al, "rcc");
		// After rcc, the message must start with one section-sign color code from 9 to e, followed
		// by the original text.
		assertTrue(chat().matches("\u00a7[9a-e]hi"));
		command(al, "rccglobal");
		assertEquals("hi", chat());
	}

	@Test
	public void console(){
		plugin.onEnable();
		command(new CommandSender("CONSOLE"), "rccglobal");
		assertEquals("hi", chat());
	}

	@Test
	public void rcccolors(){
		command(al, "rcccolors");
		assertEquals(22, said.size());
		assertEquals("\u00a7rColor 21", said.get(21));
	}

	@Test
	public void noColours(){
		// The enabled color list is emptied before onEnable, and the test expects the plugin to
		// end up disabled.
		plugin.getConfig().set("enabledColors", new ArrayList<>());
		plugin.onEnable();
		assertFalse(plugin.enabled);
	}
}

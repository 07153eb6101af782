/*
 * Plugin entry point that registers BreakListener with the server and owns the static flag the
 * listener reads. The flag becomes true only once onEnable runs, and /nobreak toggle lets a player
 * with nobreak.toggle or operator status flip it.
 */
package com.milerel.nobreak;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Starts false, so all protections stay off until onEnable sets it to true; the listener reads
	 * it through returnIsEnabled().
	 */
	public static boolean isEnabled = false;
	
	public static boolean returnIsEnabled() {
		return isEnabled;
	}
	
	public void onEnable() {
        getLogger().info("No Break v1.1 Enabled");
        getServer().getPluginManager().registerEvents(new BreakListener(), this);
        isEnabled = true;
    }
 
    public void onDisable() {
        getLogger().info("No Break v1.1 Disabled");
    }  
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	// Non-player senders such as the console get false back, which Bukkit answers with the
    	// command's usage text.
    	if (sender instanceof Player) {
    		Player p = (Player) sender;
    		if(cmd.getName().equalsIgnoreCase("nobreak")){
    				if (args.length == 0){
    					p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "Running NoBreak v1.0.0 by plugindev");
    					return true;
    				} else {
    				if (args[0].equalsIgnoreCase("toggle")){
    					if (!p.hasPermission("nobreak.toggle") && !p.isOp()) {
    						p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You cannot toggle nobreak!");
    						return true;
    					}
    					// Each call inverts the flag; e.g. when it is on, the call sets it false
    					// and reports OFF. Arguments after toggle are ignored.
    					if (!isEnabled) {
    						p.sendMessage(ChatColor.GREEN + "[No Break] toggled " + ChatColor.DARK_GREEN + "ON");
    						isEnabled = true;
    						return true;
    					} else {
    						p.sendMessage(ChatColor.RED + "[No Break] toggled " + ChatColor.DARK_RED + "OFF");
    						isEnabled = false;
    						return true;
    					}
    				} else {
    					p.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "Did you mean /nobreak toggle?");
    					return true;
    				}
    			}
    		} else {
    			sender.sendMessage("[No Break] Only players can run nobreak commands");
    		}
    	} else {
    		return false;
    	}
		return true;
    }
}

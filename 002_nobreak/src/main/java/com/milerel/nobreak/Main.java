/*
 * Logs enable and disable, and on enable registers a BreakListener so its handlers receive server
 * events.
 */
package com.milerel.nobreak;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


    public void onEnable() {

        getLogger().info("No Break v0.0.1 Enabled");

        getServer().getPluginManager().registerEvents( new BreakListener(), this);
    }

    public void onDisable() {

        getLogger().info("No Break v0.0.1 Disabled");
    }
}

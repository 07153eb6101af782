/*
 * Stops players who are neither operators nor hold the nobreak.ignore permission from changing the
 * world. Breaking and placing blocks are cancelled, as is emptying a bucket whose material name
 * contains LAVA or WATER, and each cancel sends the player a chat notice. The three handlers share
 * no state and each runs the same exemption test on its own.
 */
package com.milerel.nobreak;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BreakListener implements Listener {

    @EventHandler
    public void onBreak (BlockBreakEvent event) {

        Player player = event.getPlayer();

        // Either the permission or operator status alone is enough to skip the cancel.
        if (!player.hasPermission("nobreak.ignore") && !player.isOp()) {


            event.setCancelled(true);
            player.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to break blocks!");


        }

    }

    @EventHandler
    public void onPlace (BlockPlaceEvent event) {

        Player player = event.getPlayer();

        if (!player.hasPermission("nobreak.ignore") && !player.isOp()) {


            event.setCancelled(true);
            player.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to place blocks!");


        }

    }

    @EventHandler
    public void onPlayerBucketEmpty (PlayerBucketEmptyEvent event) {
        // You can hold a lava bucket, but you cannot place lava.
        Material mat = event.getBucket();

        Player player = event.getPlayer();


        if (!player.hasPermission("nobreak.ignore") && !player.isOp()) {
            // The check matches text in the Material's name, so LAVA_BUCKET matches here; a bucket
            // named with neither word is emptied normally.
            if (mat.toString().contains("LAVA")) {
                player.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Lava Buckets!");
                event.setCancelled(true);
            }

            // This is a separate check rather than an else, so a name containing both words would
            // be cancelled and messaged twice.
            if (mat.toString().contains("WATER")) {
                player.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Water Buckets!");
                event.setCancelled(true);
            }
        }


    }
}

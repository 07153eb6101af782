/*
 * Cancels block breaking and placing, lava and water bucket emptying, hanging entity placement and
 * player removal, and player-caused ignition, sending the blocked player a chat notice. Every
 * handler lets the action through when the player has nobreak.ignore, is an operator, or
 * Main.returnIsEnabled() reports false. The on/off switch therefore lives in Main's static flag,
 * which its toggle command flips.
 */
package com.milerel.nobreak;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BreakListener implements Listener {
	
	public static boolean isEnabled = true;
	
	 @EventHandler
	    public void onBreak(BlockBreakEvent event)
	    {
		 Player player = event.getPlayer();
	        // The three checks share one early return, so any one of them leaves the event
	        // untouched and sends no message; the same pattern repeats in each handler below.
	        if( player.hasPermission("nobreak.ignore") || player.isOp() || !Main.returnIsEnabled()) return;
	        event.setCancelled(true);
	        player.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to break blocks!");
	    }
	 
	 @EventHandler
	    public void onPlace(BlockPlaceEvent placeEvent)
	    {
		 Player placePlayer = placeEvent.getPlayer();
	        if(placePlayer.hasPermission("nobreak.ignore") || placePlayer.isOp() || !Main.returnIsEnabled()) return;
	        placeEvent.setCancelled(true);
	        placePlayer.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to place blocks!");
	    }
	 
	 @EventHandler
     public void onPlayerBucketEmpty(PlayerBucketEmptyEvent eevent)
     {
              Material bucket = eevent.getBucket();
              Player usePlayer = eevent.getPlayer();
              
              if(usePlayer.hasPermission("nobreak.ignore") || usePlayer.isOp() || !Main.returnIsEnabled()) return;
         
                  // Matching is by substring of the Material name, so LAVA_BUCKET contains LAVA
                  // and is cancelled. The two tests are independent, and a bucket whose name holds
                  // neither word is allowed through without a message.
                  if (bucket.toString().contains("LAVA"))
                  {
                   usePlayer.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Lava Buckets!");
                   eevent.setCancelled(true);
                  }
                  if (bucket.toString().contains("WATER"))
                  {
                   usePlayer.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Use Water Buckets!");
                   eevent.setCancelled(true);
                  }
          
     }
	 @EventHandler
	 public void onHangingPlace(HangingPlaceEvent hpevent)
	 {
		 Player hpPlayer = hpevent.getPlayer();
		 if(hpPlayer.hasPermission("nobreak.ignore") || hpPlayer.isOp() || !Main.returnIsEnabled()) return;
		 
		 hpevent.setCancelled(true);
		 hpPlayer.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Place Hanging entities!");
	 }
	 
	 @EventHandler
	 public void onHangingDestroy(HangingBreakEvent hbevent)
	 {
		 // Only the by-entity subtype carries a remover, so breaks from other causes are never
		 // cancelled. Removals by an entity that is not a Player also pass, and the permission
		 // check only runs for player removers.
		 if(hbevent instanceof HangingBreakByEntityEvent )
         {
		     HangingBreakByEntityEvent hbevt=(HangingBreakByEntityEvent)hbevent;
         if(hbevt.getRemover() instanceof Player)
         { 
        	 Player hbPlayer = (Player) hbevt.getRemover();
        	 if(!hbPlayer.hasPermission("nobreak.ignore") && !hbPlayer.isOp() && Main.returnIsEnabled()) {
        		 hbevent.setCancelled(true);
        		 hbPlayer.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to Break Hanging entities!");
        	 }
         }
		 }
	 }
	 
	 @EventHandler
	 public void onIgnite(BlockIgniteEvent bevent)
     {
		 Player bPlayer = bevent.getPlayer();
		 // Ignitions not caused by a player (spread, lava, lightning) have no player
		 if(bPlayer == null) return;
		 // The condition is the negated form of the early-return checks above: cancel only when
		 // the player lacks both bypasses and the switch is on.
		 if(!bPlayer.hasPermission("nobreak.ignore") && !bPlayer.isOp() && Main.returnIsEnabled()) {
    		 bevent.setCancelled(true);
    		 bPlayer.sendMessage(ChatColor.DARK_AQUA + "[No Break] " + ChatColor.AQUA + "You aren't allowed to ignite fire!");
    	 }
     }
}

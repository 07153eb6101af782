// Stand-in for the Bukkit API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class HangingPlaceEvent extends Event {
	public HangingPlaceEvent(Player player) {
		super(player);
	}
}

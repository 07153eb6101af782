// Stand-in for the Bukkit API.
package org.bukkit.event.hanging;

import org.bukkit.event.Event;

public class HangingBreakEvent extends Event {
	public HangingBreakEvent() {
		super(null);
	}
}

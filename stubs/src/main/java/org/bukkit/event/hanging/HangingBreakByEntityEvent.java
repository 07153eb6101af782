// Stand-in for the Bukkit API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;

public class HangingBreakByEntityEvent extends HangingBreakEvent {
	private final Entity remover;

	/**
	 * Bukkit's version also takes the hanging entity; here only the remover.
	 */
	public HangingBreakByEntityEvent(Entity remover) {
		this.remover = remover;
	}

	public Entity getRemover() {
		return remover;
	}
}

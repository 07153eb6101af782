// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	LAVA_BUCKET, WATER_BUCKET, MILK_BUCKET
}

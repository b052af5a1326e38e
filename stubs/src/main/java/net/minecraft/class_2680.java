// Stand-in for Minecraft's BlockState: the flat world has only air and solid ground.
package net.minecraft;

public enum class_2680 {
	AIR, STONE;

	public boolean method_26225() {
		return this == STONE;
	}
}

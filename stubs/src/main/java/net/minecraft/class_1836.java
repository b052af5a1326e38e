// Stand-in for Minecraft's TooltipType: whether advanced tooltips are on.
package net.minecraft;

public interface class_1836 {
	boolean method_8035();
}

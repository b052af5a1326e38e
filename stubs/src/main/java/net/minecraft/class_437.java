// Stand-in for Minecraft's Screen: whether Shift is down, a flag the client session sets.
package net.minecraft;

public class class_437 {
	public static boolean shiftDown;

	public static boolean method_25442() {
		return shiftDown;
	}
}

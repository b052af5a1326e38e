// Stand-in for Minecraft's ServerWorld: shows the particles it spawns.
package net.minecraft;

public class class_3218 extends class_1937 {
	public class_3218() {
		super(false);
	}

	public void method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		show("particles " + particle.id() + " x" + count + at(x, y, z));
	}
}

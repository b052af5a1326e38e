// Stand-in for Minecraft's Entity: a type, a world, a place, a UUID and a custom name.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	public final class_1299<?> type;
	public final class_1937 world;
	private final UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private class_2561 customName;
	private boolean customNameVisible;

	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1937 method_37908() {
		return world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public class_238 method_5829() {
		return type.method_18386().method_30231(x, y, z);
	}

	public void method_5665(class_2561 name) {
		customName = name;
	}

	public void method_5880(boolean visible) {
		customNameVisible = visible;
	}

	public class_2561 method_5797() {
		return customName;
	}

	/**
	 * Ticking does nothing in this stub; Minecraft's Entity tick runs its base update, such as
	 * fire and portal handling.
	 */
	public void method_5773() {
	}

	public void method_31472() {
		world.remove(this);
	}

	@Override
	public String toString() {
		return type.name + (customName == null ? "" : " \"" + customName.getString() + "\"");
	}
}

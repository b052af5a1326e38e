// Stand-in for Minecraft's MobEntity: it takes a target, and each tick a mob with none takes the nearest player within 16 blocks.
package net.minecraft;

import java.util.Comparator;

public class class_1308 extends class_1309 {
	private class_1309 target;

	public class_1308(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public void method_5980(class_1309 target) {
		this.target = target;
		world.show(this + " targets " + target);
	}

	@Override
	public void method_5773() {
		if (target == null) {
			world.entities.stream().filter(entity -> entity instanceof class_1657 && squaredDistanceTo(entity) <= 16 * 16)
					.min(Comparator.comparingDouble(this::squaredDistanceTo))
					.ifPresent(player -> method_5980((class_1657) player));
		}
	}

	public void method_5652(class_2487 nbt) {
	}

	public void method_5749(class_2487 nbt) {
	}

	private double squaredDistanceTo(class_1297 entity) {
		double dx = entity.method_23317() - method_23317(), dy = entity.method_23318() - method_23318(), dz = entity.method_23321() - method_23321();
		return dx * dx + dy * dy + dz * dz;
	}
}

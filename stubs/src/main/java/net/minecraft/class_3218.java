// Stand-in for Minecraft's ServerWorld: shows the particles it spawns.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
	public class_3218() {
		super(false);
	}

	public void method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		show("particles " + particle.id() + " x" + count + at(x, y, z));
	}

	// A chunk reload or restart: each mob is saved, removed and made again.
	public void reload() {
		for (class_1297 entity : List.copyOf(entities)) {
			if (entity instanceof class_1308 mob) {
				class_2487 nbt = new class_2487();
				mob.method_5652(nbt);
				remove(mob);
				class_1308 loaded = (class_1308) mob.type.method_5883(this, class_3730.field_16471);
				loaded.method_5814(mob.method_23317(), mob.method_23318(), mob.method_23321());
				loaded.method_5665(mob.method_5797());
				loaded.method_5749(nbt);
				method_8649(loaded);
			}
		}
	}
}

// Stand-in for Minecraft's World: flat ground below y 64, a time, its entities, and what a player would see as lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
	public final boolean field_9236;
	public final List<class_1297> entities = new ArrayList<>();
	public final List<String> lines = new ArrayList<>();
	private long time;

	protected class_1937(boolean isClient) {
		field_9236 = isClient;
	}

	public long method_8510() {
		return time;
	}

	public int method_31607() {
		return -64;
	}

	public class_2680 method_8320(class_2338 pos) {
		return pos.method_10264() >= method_31607() && pos.method_10264() < 64 ? class_2680.STONE : class_2680.AIR;
	}

	public boolean method_8587(class_1297 except, class_238 box) {
		// Only the block column at x 0, z 0 is checked, whatever the box's x and z, and entities
		// are ignored; Minecraft checks every block the box touches and colliding entities.
		for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++) {
			if (method_8320(new class_2338(0, y, 0)).method_26225()) return false;
		}
		return true;
	}

	public List<class_1297> method_8335(class_1297 except, class_238 box) {
		return entities.stream().filter(entity -> entity != except && box.intersects(entity.method_5829())).toList();
	}

	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		show("spawned " + entity + at(entity.method_23317(), entity.method_23318(), entity.method_23321()));
		return true;
	}

	public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		show("sound " + sound.id() + at(x, y, z));
	}

	// Advances the time, then ticks every entity still in the world.
	public void tick() {
		time++;
		for (class_1297 entity : List.copyOf(entities)) {
			if (entities.contains(entity)) entity.method_5773();
		}
	}

	void remove(class_1297 entity) {
		entities.remove(entity);
		show("removed " + entity);
	}

	void show(String line) {
		lines.add(line);
	}

	static String at(double x, double y, double z) {
		return String.format(" at %.1f %.1f %.1f", x, y, z);
	}
}

// Stand-in for Minecraft's EntityType: creates its entities and gives their size.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1642::new, "zombie", 0.6F, 1.95F);
	public static final class_1299<class_1613> field_6137 = new class_1299<>(class_1613::new, "skeleton", 0.6F, 1.99F);
	public static final class_1299<class_1657> PLAYER = new class_1299<>(class_1657::new, "player", 0.6F, 1.8F);
	public final String name;
	private final BiFunction<class_1299<T>, class_1937, T> factory;
	private final class_4048 dimensions;

	private class_1299(BiFunction<class_1299<T>, class_1937, T> factory, String name, float width, float height) {
		this.factory = factory;
		this.name = name;
		this.dimensions = new class_4048(width, height);
	}

	/**
	 * Always builds a new entity and ignores the reason, while the game gives null when the type's
	 * features are not enabled in the world.
	 */
	public T method_5883(class_1937 world, class_3730 reason) {
		return factory.apply(this, world);
	}

	public class_4048 method_18386() {
		return dimensions;
	}
}

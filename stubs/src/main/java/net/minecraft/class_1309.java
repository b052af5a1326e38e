// Stand-in for Minecraft's LivingEntity: an entity with a stack in each hand.
package net.minecraft;

public class class_1309 extends class_1297 {
	public final class_1799[] hands = new class_1799[2];

	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public static class_1304 method_56079(class_1268 hand) {
		return class_1304.values()[hand.ordinal()];
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands[hand.ordinal()];
	}
}

// Stand-in for Minecraft's Item and its Settings; the name is the translation of item.<namespace>.<path>.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
	public final class_5321<class_1792> key;
	public final int maxCount;
	public final int maxDamage;

	public class_1792(class_1793 settings) {
		key = settings.key;
		maxCount = settings.maxCount;
		maxDamage = settings.maxDamage;
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.PASS;
	}

	// Stacks here carry no enchantments, so no plain item glints.
	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
			Consumer<class_2561> textConsumer, class_1836 type) {
	}

	public class_2561 getName() {
		return class_2561.method_43471("item." + key.value().namespace() + "." + key.value().path());
	}

	public static class class_1793 {
		private class_5321<class_1792> key;
		private int maxCount = 64;
		private int maxDamage;

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		/**
		 * Only sets the damage limit here, while the game's method also sets the stack size to
		 * one.
		 */
		public class_1793 method_7895(int maxDamage) {
			this.maxDamage = maxDamage;
			return this;
		}
	}

	public interface class_9635 {}
}

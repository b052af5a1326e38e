// Stand-in for Minecraft's ItemStack: an item with its damage and components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public class class_1799 {
	public final class_1792 item;
	private final Map<class_9331<?>, Object> components = new HashMap<>();
	private int damage;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<T> type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}

	public int method_7919() {
		return damage;
	}

	public int method_7936() {
		return item.maxDamage;
	}

	// The stack breaks, leaving the slot empty, when its damage reaches the maximum.
	public void method_7970(int amount, class_1309 entity, class_1304 slot) {
		damage += amount;
		if (damage >= item.maxDamage) {
			entity.hands[slot.ordinal()] = null;
			entity.world.show(item.getName().getString() + " broke");
		}
	}

	// The tooltip as the game builds it: the name (marked when it glints), the item's lines, then the callbacks.
	public List<class_2561> tooltip(class_1836 type) {
		List<class_2561> lines = new ArrayList<>();
		lines.add(class_2561.method_43470(item.getName().getString() + (item.method_7886(this) ? " (glint)" : "")));
		item.method_67187(this, null, null, lines::add, type);
		ItemTooltipCallback.EVENT.invoker().getTooltip(this, null, type, lines);
		return lines;
	}
}

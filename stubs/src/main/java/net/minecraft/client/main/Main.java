// Stand-in for the game client: starts the mods, makes a world with one player, then plays the commands read from standard input.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.ModClassLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_437;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class Main {
	/**
	 * Program arguments are ignored here, unlike Minecraft's client, which parses options such as
	 * the game directory from them; lines read from standard input drive play instead.
	 */
	public static void main(String[] args) {
		ModClassLoader.launch();
		class_3218 world = new class_3218();
		class_1657 player = class_1299.PLAYER.method_5883(world, class_3730.field_16471);
		player.method_5814(0.5, 64, 0.5);
		world.method_8649(player);
		world.lines.clear();
		System.out.println("Player " + player.method_5667() + " at 0.5 64 0.5");
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			List<String> words = List.of(input.nextLine().trim().split("\\s+"));
			System.out.println("> " + String.join(" ", words));
			class_1799 held = player.method_5998(class_1268.MAIN_HAND);
			switch (words.get(0)) {
				case "give" -> {
					class_1792 item = class_7923.field_41178.entries.get(words.get(1));
					if (item == null) System.out.println("Unknown item " + words.get(1));
					else {
						player.hands[0] = new class_1799(item);
						System.out.println("Main hand: " + item.getName().getString());
					}
				}
				case "use" -> System.out.println(held == null ? "Nothing in hand" : "Result: " + held.item.method_7836(world, player, class_1268.MAIN_HAND));
				case "tick" -> {
					for (int i = words.size() > 1 ? Integer.parseInt(words.get(1)) : 1; i > 0; i--) world.tick();
					System.out.println("Time: " + world.method_8510());
				}
				case "tooltip" -> {
					// Shift comes from the command words and is cleared afterwards, whereas
					// Minecraft's Screen reads the keyboard itself.
					class_437.shiftDown = words.contains("shift");
					boolean advanced = words.contains("advanced");
					if (held == null) System.out.println("Nothing in hand");
					else for (class_2561 line : held.tooltip(() -> advanced)) System.out.println("  " + line.formatting + " " + line.getString());
					class_437.shiftDown = false;
				}
				case "creative" -> {
					List<class_1792> items = new ArrayList<>();
					ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(items::add);
					System.out.println("Creative tab " + class_7706.field_40202.value() + ": " + items.stream().map(item -> item.key.value()).toList());
				}
				case "zombie" -> {
					class_1642 zombie = class_1299.field_6051.method_5883(world, class_3730.field_16471);
					zombie.method_5814(player.method_23317() + 5, player.method_23318(), player.method_23321());
					world.method_8649(zombie);
				}
				case "reload" -> world.reload();
				default -> System.out.println("Unknown command");
			}
			world.lines.forEach(line -> System.out.println("  " + line));
			world.lines.clear();
		}
	}
}

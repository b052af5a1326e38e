/*
 * Checks the Gravewarden wand mod against a small simulated world. JUnit makes a new test instance
 * for each test, so each test gets a fresh world, a player at 0.5, 64, 0.5 and an undamaged wand
 * stack. Tests move the clock with tick() and use the wand through use() or summon(). They then
 * assert on the world's entities, the text lines it records, the stack's damage and the Cooldown
 * value kept in the stack's custom data. launch() runs first so the mod's entrypoints can register
 * the item, the tab entry and the tooltip callback.
 */
package elvitor;

import static org.junit.jupiter.api.Assertions.*;

import elvitor.item.GravewardenWandItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.ModClassLoader;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Runs through the loader stand-in (Surefire's system class loader), so the mixins are applied.
class GravewardenWandTest {
	private final class_3218 world = new class_3218();
	private final class_1657 player = spawn(class_1299.PLAYER, 0.5);
	private final class_1799 wand = new class_1799(GravewardenWand.GravewardenWand_ITEM);

	/**
	 * Static, so the entrypoints start before JUnit builds any instance, whose wand field reads
	 * the registered item.
	 */
	@BeforeAll
	static void launch() {
		ModClassLoader.launch();
	}

	private <T extends class_1297> T spawn(class_1299<T> type, double x) {
		T entity = type.method_5883(world, class_3730.field_16471);
		entity.method_5814(x, 64, 0.5);
		world.method_8649(entity);
		return entity;
	}

	private class_1269 use() {
		player.hands[0] = wand;
		return wand.item.method_7836(world, player, class_1268.MAIN_HAND);
	}

	private class_1308 summon() {
		// Waiting 100 ticks first lets the cooldown pass; the use then happens at a world time 100
		// higher, and storedTick() reports that time, e.g. 100 after a first summon.
		tick(100);
		assertEquals(class_1269.field_5812, use());
		return (class_1308) world.entities.get(world.entities.size() - 1);
	}

	private String tick(int ticks) {
		// Clearing first means the returned text, and world.lines afterwards, hold only what these
		// ticks and any later calls produce.
		world.lines.clear();
		while (ticks-- > 0) world.tick();
		return String.join("\n", world.lines);
	}

	private Optional<Long> storedTick() {
		// Reads Cooldown from the stack's custom data; the test where no place is free expects an
		// empty Optional here, since nothing was stored.
		return wand.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_10537("Cooldown");
	}

	private List<String> tooltip(class_1799 stack, boolean shift, boolean advanced) {
		class_437.shiftDown = shift;
		return stack.tooltip(() -> advanced).stream().map(class_2561::getString).toList();
	}

	@Test
	void registersTheWandInTheItemRegistryAndTheCreativeTab() {
		class_1792 item = class_7923.field_41178.entries.get("gravewarden-wand-hyjiv2bt:elvitor");
		assertInstanceOf(GravewardenWandItem.class, item);
		assertEquals(1, item.maxCount);
		assertEquals(100, item.maxDamage);
		List<class_1792> tab = new ArrayList<>();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(tab::add);
		assertEquals(List.of(item), tab);
	}

	@Test
	void summonsANamedAllyOnTheGroundNearTheOwner() {
		class_1308 ally = summon();
		assertTrue(ally instanceof class_1642 || ally instanceof class_1613);
		assertEquals("GravewardenAlly:" + player.method_5667(), ally.method_5797().getString());
		assertEquals(64, ally.method_23318());
		assertTrue(Math.abs(ally.method_23317() - 0.5) <= 3 && Math.abs(ally.method_23321() - 0.5) <= 3);
		assertEquals(Optional.of(100L), storedTick());
		assertEquals(1, wand.method_7919());
		assertTrue(world.lines.containsAll(List.of("sound field_15174 at 0.5 64.0 0.5", "sound field_21949 at 0.5 64.0 0.5",
				"action bar: An undead ally rises to serve you!")));
	}

	@Test
	void refusesDuringTheCooldownAndAtThreeAlliesNearby() {
		// At time 0 the cooldown has not passed; the refusal sits at index 1 because the player's
		// spawn line is at index 0.
		assertEquals(class_1269.field_5814, use());
		assertEquals("action bar: The wand is still recharging!", world.lines.get(1));
		// Timeline: the first summon is at 100; a use at 199 is refused; the second succeeds at
		// 200; summon() brings the third at 300; at 400 the cooldown is over, but three allies are
		// near, so the cap refuses.
		summon();
		tick(99);
		assertEquals(class_1269.field_5814, use());
		tick(1);
		assertEquals(class_1269.field_5812, use());
		summon();
		tick(100);
		assertEquals(class_1269.field_5814, use());
		assertEquals("action bar: You already command the most undead allies the wand allows nearby!", world.lines.get(world.lines.size() - 1));
		assertEquals(4, world.entities.size());
		assertEquals(3, wand.method_7919());
		// Refusals store nothing, so the last stored tick is the third summon's, 300.
		assertEquals(Optional.of(300L), storedTick());
	}

	@Test
	void failsAndLeavesTheStackWhenNoPlaceIsFree() {
		// y 10 lies inside the solid ground, so the summon finds no free spot and the earlier
		// cleared lines stay empty.
		player.method_5814(0.5, 10, 0.5);
		tick(100);
		assertEquals(class_1269.field_5814, use());
		assertEquals(List.of(player), world.entities);
		assertEquals(List.of(), world.lines);
		assertEquals(0, wand.method_7919());
		assertEquals(Optional.empty(), storedTick());
	}

	@Test
	void tooltipShowsTheWandsStateAndDetails() {
		assertEquals(List.of("Gravewarden Wand (glint)", "Summons undead allies that fight for you", "Right-click to summon a zombie or skeleton",
				"Durability: 100/100", "Ready to summon", "", "Details", "Max allies nearby: 3", "Cooldown: 5.0 seconds",
				"Allies fade after 5 minutes", "Summons zombies and skeletons", "Hold Shift for more"), tooltip(wand, false, false));
		summon();
		List<String> lines = tooltip(wand, false, true);
		assertEquals(List.of("Durability: 99/100", "Has summoned before"), lines.subList(3, 5));
		assertEquals(List.of("", "Debug Info:", "Internal ID: elvitor", "Last Use Tick: 100", "Uses Remaining: 99"), lines.subList(11, 16));
	}

	@Test
	void clientTooltipShowsMoreWithShiftAndOnlyOnTheWand() {
		List<String> lines = tooltip(wand, true, false);
		assertEquals(List.of("Summoning effects:", "• Summons appear with soul particles", "• Allies glow briefly when summoned",
				"• Warning particles before despawn"), lines.subList(11, lines.size()));
		class_1792 other = new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", "stick"))));
		assertEquals(List.of("item.minecraft.stick"), tooltip(new class_1799(other), false, false));
	}

	@Test
	void durabilityColourChangesAboveSixtyAndAboveThirtyUsesLeft() {
		List<class_124> colours = new ArrayList<>();
		// Damage 39, 40, 69 and 70 leave 61, 60, 31 and 30 uses, giving green, yellow, yellow,
		// red: the colour steps down once the uses left reach 60 and again at 30.
		for (int damage : new int[] {39, 40, 69, 70}) {
			class_1799 stack = new class_1799(GravewardenWand.GravewardenWand_ITEM);
			stack.method_7970(damage, player, class_1304.MAINHAND);
			List<class_2561> lines = new ArrayList<>();
			// Called directly, the item writes its own lines without the name line, so index 2 is
			// the durability line.
			stack.item.method_67187(stack, null, null, lines::add, () -> false);
			colours.add(lines.get(2).formatting.get(0));
		}
		assertEquals(List.of(class_124.field_1060, class_124.field_1054, class_124.field_1054, class_124.field_1061), colours);
	}

	@Test
	void alliesDoNotTargetTheirOwnerWhileOtherMobsDo() {
		summon();
		spawn(class_1299.field_6051, 5.5);
		String lines = tick(1);
		assertTrue(lines.endsWith("\nzombie targets player"));
		// Allies print with a quoted name, so the absence of this text means no ally took a target
		// during the tick.
		assertFalse(lines.contains("\" targets"));
	}

	@Test
	void anAllySparesItsOwnerAndOtherAlliesButTargetsAnotherPlayer() {
		class_1308 ally = summon();
		class_1308 other = summon();
		// At x 30 the stranger is beyond the 16-block range, so only the explicit calls below give
		// targets.
		class_1657 stranger = spawn(class_1299.PLAYER, 30);
		world.lines.clear();
		ally.method_5980(player);
		ally.method_5980(other);
		assertEquals(List.of(), world.lines);
		ally.method_5980(stranger);
		assertEquals(List.of(ally + " targets player"), world.lines);
	}

	@Test
	void anAllyVanishesOneTickAfterItsLifespan() {
		class_1308 ally = summon();
		assertTrue(tick(1).startsWith("particles field_23114 x10"));
		// Summoned at time 100, the ally is still present at 6101 and is gone in the tick that
		// reaches 6102.
		tick(6000);
		assertTrue(world.entities.contains(ally));
		String lines = tick(1);
		assertFalse(world.entities.contains(ally));
		assertTrue(lines.contains("particles field_11203 x20") && lines.contains("sound field_14930") && lines.endsWith("removed " + ally));
	}

	@Test
	void anAllyKeepsItsSummonTimeWhenItIsLoadedAgain() {
		summon();
		tick(3001);
		world.reload();
		class_1297 loaded = world.entities.get(1);
		// No summon particles after the reload, and removal still comes at 6102, so the ally kept
		// its summon time.
		assertFalse(tick(3000).contains("field_23114"));
		assertTrue(tick(1).endsWith("removed " + loaded));
	}

	@Test
	void warningsComeAtSixtyThirtyAndTenSecondsLeft() {
		summon();
		tick(1);
		List<Integer> warnings = new ArrayList<>();
		// The ally was summoned at 100 and the clock stands at 101; counting left down by one per
		// tick, warning particles appear at 1200, 600 and 200 ticks left, which are 60, 30 and 10
		// seconds at 20 ticks a second.
		for (int left = 5999; left >= 0; left--) {
			if (tick(1).contains("field_11251")) warnings.add(left);
		}
		assertEquals(List.of(1200, 600, 200), warnings);
	}
}

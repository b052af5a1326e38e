/*
 * Registers a client-side tooltip hook that adds lines only for stacks of the wand item held in
 * the main initializer's static field, so the common initializer must set that field before any
 * tooltip renders. Without Shift held it adds one translated prompt. With Shift held it adds a
 * translated heading and three fixed English lines.
 */
package elvitor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class GravewardenWandClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Добавляем всплывающую подсказку
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
			// The check compares against the static item field, and any other stack passes through
			// with its lines untouched.
			if (stack.method_31574(GravewardenWand.GravewardenWand_ITEM)) {
				// Проверяем, зажата ли клавиша Shift
				if (!class_437.method_25442()) {
					// Подсказка для нажатия Shift
					lines.add(class_2561.method_43471("tooltip.gravewarden-wand-hyjiv2bt.hold_shift")
							.method_27695(class_124.field_1054, class_124.field_1056));
				} else {
					// Детализированная информация при зажатом Shift
					lines.add(class_2561.method_43471("tooltip.gravewarden-wand-hyjiv2bt.client_info")
							.method_27692(class_124.field_1065));

					// Описание визуальных эффектов
					lines.add(class_2561.method_43470("• Summons appear with soul particles")
							.method_27692(class_124.field_1080));
					lines.add(class_2561.method_43470("• Allies glow briefly when summoned")
							.method_27692(class_124.field_1080));
					lines.add(class_2561.method_43470("• Warning particles before despawn")
							.method_27692(class_124.field_1080));
				}
			}
		});

		GravewardenWand.LOGGER.info("Gravewarden Wand Mod Client Initializer loaded.");
	}
}

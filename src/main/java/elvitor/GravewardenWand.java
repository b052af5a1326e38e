package elvitor;

import elvitor.item.GravewardenWandItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GravewardenWand implements ModInitializer {
  public static final String MOD_ID = "gravewarden-wand-hyjiv2bt";

  // Это логгер для вывода в консоль при запуске.
public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

// Ключ для реестра предметов
public static final class_5321<class_1792> GRAVEWARDEN_WAND_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(GravewardenWand.MOD_ID, "elvitor"));

// Переменная для самого предмета (инициализируется в методе onInitialize)
public static class_1792 GravewardenWand_ITEM;

@Override
public void onInitialize() {
    LOGGER.info("Initializing Gravewarden Wand Mod!");

    // РЕГИСТРАЦИЯ ПРЕДМЕТА: Создаем объект и сохраняем его в переменную GravewardenWand_ITEM.
    GravewardenWand_ITEM = registerItem(
            GRAVEWARDEN_WAND_ITEM_KEY,
            GravewardenWandItem::new, // Конструктор предмета
            new class_1792.class_1793().method_63686(GRAVEWARDEN_WAND_ITEM_KEY).method_7889(1)
    );


    // ДОБАВЛЕНИЕ В КРЕАТИВНОЕ МЕНЮ: Используем переменную GravewardenWand_ITEM.
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
        // The lambda reads the static field only when the event fires, so the item must be
        // assigned before then; registering it first in this method keeps that order.
        entries.method_45421(GravewardenWand_ITEM);
    });
}

/**
 * Вспомогательный метод для регистрации предмета.
 */
private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> itemFactory, class_1792.class_1793 settings) {
    // The key is set on the settings again here, so every item built through this helper carries
    // its registry key even if the caller left it out.
    class_1792.class_1793 itemSettings = settings.method_63686(key);
    T item = itemFactory.apply(itemSettings);
    return class_2378.method_39197(class_7923.field_41178, key, item);
}}

/*
 * Defines the wand item, whose server-side use summons one zombie or skeleton near the player,
 * gated by a tick cooldown kept in the stack's custom data and by a count of owner-tagged undead
 * within 20 blocks. Allies are tied to their owner only by a custom name holding the owner's UUID,
 * which markAsGravewardenAlly writes and isGravewardenAlly reads back while counting. The tooltip
 * reads the same cooldown key and the stack durability to show the wand's status.
 */
package elvitor.item;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class GravewardenWandItem extends class_1792 {

  // Ключ для хранения времени последнего использования в NBT
  private static final String COOLDOWN_KEY = "Cooldown";
  /**
   * Compared against the difference of world tick counts; at 20 ticks per second the tooltip shows
   * this as 5.0 seconds.
   */
  private static final int MAX_COOLDOWN = 100; // Кулдаун в тиках
  /**
   * The limit is checked before summoning, so with 2 allies nearby one more is allowed, reaching
   * 3, while at 3 use is refused.
   */
  private static final int MAX_ALLIES = 3; // Максимальное количество призванных друзей
  private static final Random RANDOM = new Random();

  public GravewardenWandItem(class_1792.class_1793 settings) {
    super(settings.method_7895(100));
  }

  // --- Основная логика использования ---

  @Override
  public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
    class_1799 stack = user.method_5998(hand);

    // The client returns success at once, and the cooldown, limit and spawning all run on the
    // server, which changes the stack data and entities.
    if (world.field_9236) {
      return class_1269.field_5812;
    }

    class_3218 serverWorld = (class_3218) world;
    // A stack without custom data yields the default component, and a missing key reads as 0L, so
    // any world time of 100 or more passes the check.
    class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
    class_2487 nbt = nbtComponent.method_57461();
    long currentTime = world.method_8510();
    long lastUseTime = nbt.method_10537(COOLDOWN_KEY).orElse(0L);

    // 1. Проверка кулдауна
    if (currentTime - lastUseTime < MAX_COOLDOWN) {
      // Example: a last use at tick 5000 and a current tick of 5060 give 60 < 100, so this overlay
      // message is shown and use fails; at tick 5100 the difference is 100 and use proceeds.
      user.method_7353(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.cooldown")
              .method_27692(class_124.field_1061), true);
      return class_1269.field_5814;
    }

    // 2. Проверка лимита призванных союзников
    int currentAllies = countNearbyAllies(serverWorld, user);
    if (currentAllies >= MAX_ALLIES) {
      user.method_7353(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.max_allies")
              .method_27692(class_124.field_1054), true);
      return class_1269.field_5814;
    }

    // 3. Призыв нежити
    class_1297 spawnedEntity = spawnUndeadAlly(serverWorld, user);

    // The cooldown, durability cost and sounds apply only when a mob actually spawned, so after
    // ten failed placement tries nothing is charged.
    if (spawnedEntity != null) {
      // Устанавливаем новый кулдаун
      nbt.method_10544(COOLDOWN_KEY, currentTime);
      // The edited compound is wrapped into a new component and set back on the stack, where the
      // next use and the tooltip read it.
      stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

      // Уменьшаем прочность у предмета
      stack.method_7970(1, user, class_1309.method_56079(hand));

      // Звуковые эффекты
      world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
              class_3417.field_15174, class_3419.field_15248, 0.8F, 0.7F);
      world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
              class_3417.field_21949, class_3419.field_15248, 1.0F, 1.2F);

      user.method_7353(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.summoned")
              .method_27692(class_124.field_1064), true);
      return class_1269.field_5812;
    }

    return class_1269.field_5814;
  }

  // --- Вспомогательные методы ---

  private class_1297 spawnUndeadAlly(class_3218 world, class_1657 owner) {
    // Makes up to ten tries at random columns around the owner; each try picks a zombie or a
    // skeleton by coin flip and returns the first mob added to the world, else null.
    class_2338 ownerPos = owner.method_24515();
    int attempts = 0;

    // Ищем подходящее место для спавна
    while (attempts < 10) {
      // nextInt(7) - 3 gives -3..3, so the columns form a 7x7 square centred on the owner; for
      // example, an owner at x 10 yields x in 7..13.
      int x = ownerPos.method_10263() + RANDOM.nextInt(7) - 3;
      int z = ownerPos.method_10260() + RANDOM.nextInt(7) - 3;
      // The search starts at the owner's own Y and steps down until the block passes the state
      // test or the world's bottom Y is reached.
      class_2338 spawnPos = new class_2338(x, ownerPos.method_10264(), z);

      // Находим поверхность земли
      while (spawnPos.method_10264() > world.method_31607() && !world.method_8320(spawnPos).method_26225()) {
        spawnPos = spawnPos.method_10074();
      }
      // Moving up one puts the mob on top of the block where the descent stopped.
      spawnPos = spawnPos.method_10084();

      // Проверяем, можно ли заспавнить существо здесь
      if (world.method_8587(null, class_1299.field_6051.method_18386()
              .method_30231(spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260()))) {
        // Выбираем тип существа (зомби или скелет)
        if (RANDOM.nextBoolean()) {
          // Спавним зомби
          class_1297 entity = class_1299.field_6051.method_5883(world, class_3730.field_16471);
          // The space test above used the zombie type's dimensions for both choices, and the
          // instanceof guard skips the try if creation returned null or another type.
          if (entity instanceof class_1642 zombie) {
            zombie.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);

            // Помечаем как союзника владельца
            markAsGravewardenAlly(zombie, owner.method_5667());

            world.method_8649(zombie);
            return zombie;
          }
        } else {
          // Спавним скелета
          class_1297 entity = class_1299.field_6137.method_5883(world, class_3730.field_16471);
          if (entity instanceof class_1613 skeleton) {
            skeleton.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);

            // Помечаем как союзника владельца
            markAsGravewardenAlly(skeleton, owner.method_5667());

            world.method_8649(skeleton);
            return skeleton;
          }
        }
      }
      attempts++;
    }
    return null;
  }

  private void markAsGravewardenAlly(class_1297 entity, UUID ownerUuid) {
    // The owner link lives only in the custom name, as the prefix plus the owner's UUID, and
    // isGravewardenAlly later matches that exact prefix.
    entity.method_5665(class_2561.method_43470("GravewardenAlly:" + ownerUuid.toString()));
    entity.method_5880(false);
  }

  private boolean isGravewardenAlly(class_1297 entity, UUID ownerUuid) {
    if (entity.method_5797() == null) return false;
    String customName = entity.method_5797().getString();
    // Only the prefix is compared, so a name with extra text after the UUID still matches.
    return customName.startsWith("GravewardenAlly:" + ownerUuid.toString());
  }

  private int countNearbyAllies(class_3218 world, class_1657 owner) {
    int count = 0;
    // Searches the owner's bounding box grown by 20 blocks on each side.
    List<class_1297> nearbyEntities = world.method_8335(null, owner.method_5829().method_1014(20.0));
    for (class_1297 entity : nearbyEntities) {
      // Only zombies and skeletons that carry this owner's tag count, and other players' allies or
      // untagged undead are ignored.
      if ((entity instanceof class_1642 || entity instanceof class_1613) &&
              isGravewardenAlly(entity, owner.method_5667())) {
        count++;
      }
    }
    return count;
  }

  // --- Внешний вид (Tooltip) ---

  @Override
  public boolean method_7886(class_1799 stack) {
    return true; // Предмет всегда светится
  }

  @Override
  public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                           Consumer<class_2561> textConsumer, class_1836 type) {

    // Основное описание
    textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip")
            .method_27692(class_124.field_1064));

    textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.usage")
            .method_27692(class_124.field_1080));

    // Проверяем текущую прочность и оставшиеся использования
    int damage = stack.method_7919();
    // Remaining uses are the max durability minus the damage taken, for example 100 - 45 = 55.
    int maxDamage = stack.method_7936();
    int remaining = maxDamage - damage;

    // Above 60 gives one colour, 31 through 60 a second, and 30 and below a third; for example, 55
    // remaining falls in the middle band.
    class_124 durabilityColor = remaining > 60 ? class_124.field_1060 :
            remaining > 30 ? class_124.field_1054 : class_124.field_1061;

    textConsumer.accept(class_2561.method_43469("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.durability",
            remaining, maxDamage).method_27692(durabilityColor));

    // Проверяем, когда был последний призыв
    class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
    class_2487 nbt = nbtComponent.method_57461();
    long lastUseTime = nbt.method_10537(COOLDOWN_KEY).orElse(0L);

    // Any stack that has ever summoned shows last-used, whether or not the cooldown is still
    // running; only a stack with no stored time shows ready.
    if (lastUseTime > 0L) {
      textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.last_used")
              .method_27692(class_124.field_1063));
    } else {
      textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.ready")
              .method_27692(class_124.field_1060));
    }

    // Технические характеристики
    textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1070));

    textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.details")
            .method_27695(class_124.field_1075, class_124.field_1073));

    textConsumer.accept(class_2561.method_43469("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.max_allies",
            MAX_ALLIES).method_27692(class_124.field_1068));
    // Integer ticks are converted to seconds as a double: 100 / 20 = 5.0.
    textConsumer.accept(class_2561.method_43469("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.cooldown_time",
            (double) MAX_COOLDOWN / 20).method_27692(class_124.field_1068));
    textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.ally_duration")
            .method_27692(class_124.field_1068));
    textConsumer.accept(class_2561.method_43471("item.gravewarden-wand-hyjiv2bt.elvitor.tooltip.spawn_types")
            .method_27692(class_124.field_1068));

    // Расширенная информация при включённых расширенных подсказках
    if (type.method_8035()) {
      // These lines appear only when advanced tooltips are switched on, and they show the raw
      // stored tick and the remaining uses.
      textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1070));
      textConsumer.accept(class_2561.method_43470("Debug Info:")
              .method_27695(class_124.field_1063, class_124.field_1067));
      textConsumer.accept(class_2561.method_43470("Internal ID: elvitor")
              .method_27692(class_124.field_1063));
      textConsumer.accept(class_2561.method_43470("Last Use Tick: " + lastUseTime)
              .method_27692(class_124.field_1063));
      textConsumer.accept(class_2561.method_43470("Uses Remaining: " + remaining)
              .method_27692(class_124.field_1063));
    }
  }
}

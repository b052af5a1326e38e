package elvitor.mixin;

import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin para prevenir que los espectros ataquen a su propietario o a otros espectros aliados.
 */
@Mixin(class_1308.class)
public class HostileEntityMixin {

    /**
     * Cancelling at the head means the target is never set. A null target passes through, because
     * every instanceof check below is false for null.
     */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void gravewardenWand$protectOwner(class_1309 target, CallbackInfo ci) {
        class_1308 self = (class_1308) (Object) this;
        
        // Solo aplicar a espectros
        if (!(self instanceof class_1642) && !(self instanceof class_1613)) {
            return;
        }
        
        // Verificar si es un espectro de Gravewarden
        class_2561 customName = self.method_5797();
        
        // The name must be the prefix followed directly by the owner's UUID string.
        if (customName != null && customName.getString().startsWith("GravewardenAlly:")) {
            // Prevenir que ataquen a su propietario
            if (target instanceof class_1657 player) {
                String uuidStr = customName.getString().substring("GravewardenAlly:".length());
                
                // A suffix that does not parse as a UUID skips only the owner check. The ally
                // check below still runs.
                try {
                    UUID ownerUuid = UUID.fromString(uuidStr);
                    if (player.method_5667().equals(ownerUuid)) {
                        ci.cancel(); // No permitir que ataque a su propietario
                    }
                } catch (IllegalArgumentException ignored) {
                    // UUID inválido, continuar normalmente
                }
            }
            
            // También prevenir que ataquen a otros espectros aliados
            if (target instanceof class_1642 || target instanceof class_1613) {
                class_2561 targetCustomName = target.method_5797();
                // Any marked ally is spared, whatever owner UUID its name carries.
                if (targetCustomName != null && targetCustomName.getString().startsWith("GravewardenAlly:")) {
                    ci.cancel(); // No permitir que ataque a otros espectros aliados
                }
            }
        }
    }
}

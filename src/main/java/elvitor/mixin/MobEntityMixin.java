package elvitor.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin para manejar el tiempo de vida de los espectros invocados.
 */
@Mixin(class_1308.class)
public class MobEntityMixin {
    
    @Unique
    private static final int ALLY_LIFESPAN = 6000; // 5 minutos (300 segundos * 20 ticks)
    
    /**
     * The value -1 means no start time has been recorded yet.
     */
    @Unique
    private long gravewardenWand$summonTime = -1;
    
    @Unique
    private boolean gravewardenWand$isGravewardenAlly = false;
    
    @Inject(method = "tick", at = @At("HEAD"))
    private void gravewardenWand$handleAllyLifespan(CallbackInfo ci) {
        class_1308 self = (class_1308) (Object)this;
        
        // Verificar si es un espectro de Gravewarden
        if (!(self instanceof class_1642) && !(self instanceof class_1613)) {
            return;
        }
        
        class_2561 customName = self.method_5797();
        
        if (customName != null && customName.getString().startsWith("GravewardenAlly:")) {
            // Si no hemos marcado esto como un aliado de Gravewarden, hacerlo
            if (!gravewardenWand$isGravewardenAlly) {
                gravewardenWand$isGravewardenAlly = true;
                gravewardenWand$summonTime = self.method_37908().method_8510();
                
                // Efecto visual de invocación
                if (!self.method_37908().field_9236 && self.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_65096(
                        class_2398.field_23114,
                        self.method_23317(), self.method_23318() + 1.0, self.method_23321(),
                        10, 0.3, 0.3, 0.3, 0.02
                    );
                }
                return;
            }
            
            // Verificar si ha expirado el tiempo de vida
            if (gravewardenWand$summonTime == -1) {
                // This is only reached if the ally flag is set while no time was recorded.
                return; // No se pudo determinar el tiempo de invocación
            }
            
            long currentTime = self.method_37908().method_8510();
            // The check is strictly greater, so an ally stamped at 1000 is removed at time 7001.
            if (currentTime - gravewardenWand$summonTime > ALLY_LIFESPAN) {
                // Efecto visual de desvanecimiento y eliminación de la entidad (solo en el servidor)
                if (!self.method_37908().field_9236 && self.method_37908() instanceof class_3218 serverWorld) {
                    // Removal happens only on the server side. On the client this block is
                    // skipped.
                    serverWorld.method_65096(
                        class_2398.field_11203,
                        self.method_23317(), self.method_23318() + 1.0, self.method_23321(),
                        20, 0.5, 0.5, 0.5, 0.1
                    );
                    
                    serverWorld.method_43128(null, self.method_23317(), self.method_23318(), self.method_23321(),
                        class_3417.field_14930,
                        class_3419.field_15251, 0.3f, 1.2f);
                    
                    self.method_31472();
                }
            }
            
            // Efecto visual periódico para indicar que está por expirar
            if (!self.method_37908().field_9236 && self.method_37908() instanceof class_3218 serverWorld) {
                // This runs even on the tick the entity was removed. The remaining time is then
                // negative, so no warning matches.
                long remainingTime = ALLY_LIFESPAN - (currentTime - gravewardenWand$summonTime);
                
                // Cuando quedan 60, 30 y 10 segundos, mostrar advertencia
                if (remainingTime == 1200 || remainingTime == 600 || remainingTime == 200) {
                    serverWorld.method_65096(
                        class_2398.field_11251,
                        self.method_23317(), self.method_23318() + 1.5, self.method_23321(),
                        5, 0.2, 0.2, 0.2, 0.01
                    );
                }
            }
        }
    }
    
    // Guardar y restaurar el tiempo de invocación, para que el tiempo de vida siga tras recargar la entidad
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void gravewardenWand$writeSummonTime(class_2487 nbt, CallbackInfo ci) {
        if (gravewardenWand$isGravewardenAlly) {
            nbt.method_10544("GravewardenSummonTime", gravewardenWand$summonTime);
        }
    }
    
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void gravewardenWand$readSummonTime(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10537("GravewardenSummonTime").ifPresent(summonTime -> {
            gravewardenWand$isGravewardenAlly = true;
            gravewardenWand$summonTime = summonTime;
        });
    }
}

// Stand-in for Forge 47 (not the real Forge): a living entity landing; canceling prevents the fall damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends net.minecraftforge.eventbus.api.Event {
    private final LivingEntity e;
    public LivingFallEvent(LivingEntity e, float distance) { this.e = e; }
    public LivingEntity getEntity() { return e; }
}

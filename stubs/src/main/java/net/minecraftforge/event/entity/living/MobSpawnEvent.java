// Stand-in for Forge 47 (not the real Forge): mob spawn events; FinalizeSpawn.setSpawnCancelled(true) stops the spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

public class MobSpawnEvent extends net.minecraftforge.eventbus.api.Event {
    private final Mob mob;
    MobSpawnEvent(Mob m) { mob = m; }
    public Mob getEntity() { return mob; }
    public double getX() { return mob.m_20185_(); }
    public double getZ() { return mob.m_20189_(); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private boolean cancelled;
        /**
         * Drops the level and spawn type, which Forge's event keeps and exposes.
         */
        public FinalizeSpawn(Mob m, net.minecraft.world.level.ServerLevelAccessor l, MobSpawnType t) { super(m); }
        public void setSpawnCancelled(boolean c) { cancelled = c; }
        public boolean isSpawnCancelled() { return cancelled; }
    }
}

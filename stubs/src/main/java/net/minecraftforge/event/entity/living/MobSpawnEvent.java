// Stand-in for Forge 47 (not the real Forge): mob spawn events; FinalizeSpawn.setSpawnCancelled(true) stops the spawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.ServerLevelAccessor;

public class MobSpawnEvent extends net.minecraftforge.eventbus.api.Event {
    private final Mob mob;
    private final ServerLevelAccessor level;
    MobSpawnEvent(Mob m, ServerLevelAccessor l) { mob = m; level = l; }
    public Mob getEntity() { return mob; }
    public ServerLevelAccessor getLevel() { return level; }
    public double getX() { return mob.m_20185_(); }
    public double getZ() { return mob.m_20189_(); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType type;
        private boolean cancelled;
        public FinalizeSpawn(Mob m, ServerLevelAccessor l, MobSpawnType t) { super(m, l); type = t; }
        public MobSpawnType getSpawnType() { return type; }
        public void setSpawnCancelled(boolean c) { cancelled = c; }
        public boolean isSpawnCancelled() { return cancelled; }
    }
}

// Stand-in for Forge 47 (not the real Forge): posts FinalizeSpawn and discards a mob whose spawn was cancelled (so it is not added).
package net.minecraftforge.event;

import net.minecraft.world.entity.*;

public class ForgeEventFactory {
    public static SpawnGroupData onFinalizeSpawn(Mob mob, net.minecraft.world.level.ServerLevelAccessor l, net.minecraft.world.DifficultyInstance d,
                                                 MobSpawnType t, SpawnGroupData data, net.minecraft.nbt.CompoundTag tag) {
        var e = new net.minecraftforge.event.entity.living.MobSpawnEvent.FinalizeSpawn(mob, l, t);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e);
        if (e.isSpawnCancelled()) mob.discard();
        return data;
    }
}

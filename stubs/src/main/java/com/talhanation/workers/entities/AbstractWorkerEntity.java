// Stand-in for the Workers mod (not the real mod): the base of worker NPCs.
package com.talhanation.workers.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractWorkerEntity extends PathfinderMob {
    protected AbstractWorkerEntity(EntityType<? extends AbstractWorkerEntity> type, Level level) { super(type, level); }
}

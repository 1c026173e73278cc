// Stand-in for the Workers mod (not the real mod): the base of worker NPCs.
package com.talhanation.workers.entities;

import net.minecraft.world.entity.*;

public abstract class AbstractWorkerEntity extends PathfinderMob {
    protected AbstractWorkerEntity(EntityType<? extends AbstractWorkerEntity> type, net.minecraft.world.level.Level level) { super(type, level); }
}

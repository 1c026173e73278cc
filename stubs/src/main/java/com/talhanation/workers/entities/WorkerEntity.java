// Stand-in for the Workers mod (not the real mod): a plain worker, registered as workers:worker.
package com.talhanation.workers.entities;

import net.minecraft.world.entity.*;

public class WorkerEntity extends AbstractWorkerEntity {
    public static final EntityType<WorkerEntity> WORKER = EntityType.register("workers:worker", WorkerEntity::new, MobCategory.CREATURE);
    public WorkerEntity(EntityType<WorkerEntity> type, net.minecraft.world.level.Level level) { super(type, level); }
}

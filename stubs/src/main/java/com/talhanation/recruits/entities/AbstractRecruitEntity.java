// Stand-in for the Recruits mod (not the real mod): a recruit with an owner.
package com.talhanation.recruits.entities;

import java.util.UUID;
import net.minecraft.world.entity.*;

public abstract class AbstractRecruitEntity extends PathfinderMob {
    private UUID owner;
    protected AbstractRecruitEntity(EntityType<? extends AbstractRecruitEntity> type, net.minecraft.world.level.Level level) { super(type, level); }
    public UUID getOwnerUUID() { return owner; }
    public void setOwnerUUID(UUID owner) { this.owner = owner; }
    public void initSpawn() {}
}

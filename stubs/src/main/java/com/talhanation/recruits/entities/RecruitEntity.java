// Stand-in for the Recruits mod (not the real mod): the basic recruit.
package com.talhanation.recruits.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class RecruitEntity extends AbstractRecruitEntity {
    public RecruitEntity(EntityType<RecruitEntity> type, Level level) { super(type, level); }
}

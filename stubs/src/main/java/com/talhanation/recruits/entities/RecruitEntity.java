// Stand-in for the Recruits mod (not the real mod): the basic recruit.
package com.talhanation.recruits.entities;

public class RecruitEntity extends AbstractRecruitEntity {
    public RecruitEntity(net.minecraft.world.entity.EntityType<RecruitEntity> type, net.minecraft.world.level.Level level) { super(type, level); }
}

// Stand-in for the Recruits mod (not the real mod): registers recruits:recruit.
package com.talhanation.recruits.init;

import com.talhanation.recruits.entities.RecruitEntity;
import net.minecraft.world.entity.*;

public class ModEntityTypes {
    public static final EntityType<RecruitEntity> RECRUIT = EntityType.register("recruits:recruit", RecruitEntity::new, MobCategory.CREATURE);
}

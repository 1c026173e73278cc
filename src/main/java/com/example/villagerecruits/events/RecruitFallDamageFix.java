/*
 * Cancels the fall event for any AbstractRecruitEntity owned by FAKE_OWNER, the marker
 * RecruitVillageEvents gives village recruits; recruits with another owner, or none, still fall
 * normally.
 */
package com.example.villagerecruits.events;

import com.example.villagerecruits.faction.VillageFactionManager;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Village recruits take no fall damage. */
public class RecruitFallDamageFix {
    @SubscribeEvent
    public void onFall(LivingFallEvent e) {
        if (e.getEntity() instanceof AbstractRecruitEntity r && VillageFactionManager.FAKE_OWNER.equals(r.getOwnerUUID()))
            e.setCanceled(true);
    }
}

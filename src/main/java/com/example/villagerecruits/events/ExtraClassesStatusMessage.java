/*
 * Sends each player who logs in one chat line: green when ModIntegrityCheck.workersPresent() is
 * true, yellow otherwise.
 */
package com.example.villagerecruits.events;

import com.example.villagerecruits.util.ModIntegrityCheck;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** On login tells the player whether the optional workers classes are there. */
public class ExtraClassesStatusMessage {
    /**
     * This is a non-static handler, so it fires only for an instance registered on the event bus.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        e.getEntity().m_213846_(Component.m_237113_(ModIntegrityCheck.workersPresent()
                ? "§a[VillageRecruits] Workers found: conquest moves workers."
                : "§e[VillageRecruits] Workers not found: no worker transfer on conquest."));
    }
}

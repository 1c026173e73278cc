/*
 * Sends a logging-in player one red line listing ModIntegrityCheck.missing() joined by commas, and
 * nothing when that list is empty.
 */
package com.example.villagerecruits.events;

import com.example.villagerecruits.util.ModIntegrityCheck;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** On login tells the player what the integrity check found missing. */
public class ModIntegrityStatusMessage {
    /**
     * As an instance method, it fires only when an instance is registered.
     */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!ModIntegrityCheck.missing().isEmpty()) e.getEntity().m_213846_(Component.m_237113_(
                "§c[VillageRecruits] Missing: " + String.join(", ", ModIntegrityCheck.missing())));
    }
}

/*
 * Posts Forge events directly to MinecraftForge.EVENT_BUS and checks whether the mod's handlers
 * cancel them; post returns true when the event ends canceled. Covers the login message, fall
 * damage for recruits owned by VillageFactionManager.FAKE_OWNER, and villagers refusing a player
 * who assaults their village.
 */
package com.example.villagerecruits.events;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.talhanation.recruits.init.ModEntityTypes;
import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import org.junit.jupiter.api.Test;

class HandlersTest extends ServerTest {
    /** A joining player hears workers are there, nothing of missing parts. */
    @Test
    void loginMessages() {
        // The join output must be exactly this line, so any further login message fails the test.
        assertEquals("[to Alice] [VillageRecruits] Workers found: conquest moves workers.", run("join Alice 8 65 8").trim());
    }

    /** Only a village recruit's fall is canceled. */
    @Test
    void fallDamage() {
        var r = ModEntityTypes.RECRUIT.m_20615_(level());
        // FAKE_OWNER marks a village recruit; a random owner stands for a player's recruit, whose
        // fall goes through.
        r.setOwnerUUID(VillageFactionManager.FAKE_OWNER);
        assertTrue(EVENT_BUS.post(new LivingFallEvent(r, 9)));
        r.setOwnerUUID(UUID.randomUUID());
        assertFalse(EVENT_BUS.post(new LivingFallEvent(r, 9)));
    }

    /** Villagers of a village Bob assaults refuse him, his own do not. */
    @Test
    void embargo() {
        run("/vrforceexpansion oak", "join Bob 200 65 8", "Bob /vrforceexpansion elm", "Bob /vrjoinassault oak");
        var bob = server.m_6846_().m_11314_().get(0);
        // The villager at x 9 stands by oak's center at 8 64 8. The one at x 201 stands by Bob's
        // own elm center at x 200.
        assertTrue(EVENT_BUS.post(new EntityInteract(bob, villager(9))));
        assertFalse(EVENT_BUS.post(new EntityInteract(bob, villager(201))));
    }

    /**
     * Builds a villager that is never added to the level and passes x, 65, 8 to m_7678_.
     */
    private Villager villager(int x) {
        Villager v = EntityType.f_20492_.m_20615_(level());
        v.m_7678_(x, 65, 8, 0, 0);
        return v;
    }
}

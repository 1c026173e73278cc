/*
 * Runs command lines as the console or as joined players and checks that the text of each reply
 * contains the expected fragments. in() asserts every fragment and prints the whole output when
 * one is missing, so unrelated messages in between do not matter. Each test sets up its world with
 * joins, summons and setblocks before the commands it checks. errors() also calls the dispatcher
 * directly to check permission levels.
 */
package com.example.villagerecruits.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerecruits.ServerTest;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    private static void in(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), out);
    }

    /** Founding, listing, evolution from beds, boost. */
    @Test
    void founding() {
        // Three beds near the center feed /vrevolution, which reports cap 5. /vrboost then raises
        // the cap and the plan to 20.
        in(run("join Al 8 65 8", "Al /vrforceexpansion oak", "Al /vrforceexpansion oak", "/vrcenters", "/villagecenter",
                "/setblock 9 65 9 minecraft:red_bed", "/setblock 9 65 11 minecraft:red_bed", "/setblock 9 65 13 minecraft:red_bed",
                "/vrevolution oak", "/vrboost oak"),
            "Founded oak center 8 64 8", "belongs to oak", "oak: 8 64 8 (capital)",
            "owner oak radius 48", "cap 5, plots built 0/5", "cap 20, plan 20 plots");
    }

    /** Points added and capped; a storage chest bound, counted, unbound. */
    @Test
    void economy() {
        // Adding 2147483647 to the existing 50 would overflow an int; the reply expects the total
        // clamped to 10000 instead.
        in(run("join Al 8 65 8", "Al /vrforceexpansion oak", "/vrgivepoints oak economy 50", "/vreconomy oak",
                "/vrgivepoints oak economy 2147483647", "/setblock 8 65 8 minecraft:chest", "Al /vrsetstorage add",
                "/vrstock oak", "Al /vrsetstorage remove"),
            "economy 50 expansion 0 construction 0 workers 0", "economy points: 10000", "add: center 8 64 8",
            "storage chests 1", "remove: center 8 64 8");
    }

    /** Attack and taken lock, a second attack freeing it, assault, leader, rebellion, spawning, defense. */
    @Test
    void war() {
        // Cy founds a second oak center at 72 64 8, which the rebellion breaks away as
        // village_rebel_1. The repeated /vrforceattack elm oak is what produces the taken-lock
        // message.
        String out = run("/vrforceexpansion oak", "join Bob 200 65 8", "Bob /vrforceexpansion elm",
            "join Cy 72 65 8", "Cy /vrforceexpansion oak", "/vrforceattack elm oak",
            "/vrforceattack elm oak", "Bob /vrjoinassault oak", "Bob /vrleader elm",
            "/vrforcerebellion oak", "/vrforceattack elm village_rebel_1", "/vrdebugcombat", "/vrcenters",
            "/vrspawnrecruits oak 2", "/summon recruits:recruit 201 65 8");
        // The first entry is taken to be Bob, who joined before Cy.
        var bob = server.m_6846_().m_11314_().get(0);
        // The recruit summoned at 201 65 8 is given Bob as its owner, so /vrjoindefense has one of
        // his recruits to send; the reply names oak_center_1.
        level().m_45976_(AbstractRecruitEntity.class, new AABB(190, 60, 0, 210, 70, 20)).get(0).setOwnerUUID(bob.m_20148_());
        in(out + run("Bob /vrjoindefense oak"), "elm attacks oak at 8 64 8", "Lock on oak is taken",
            "joined the assault on oak", "village_rebel_1 broke away from oak at 72 64 8", "1 lock(s), 1 attack(s)",
            "oak: 8 64 8 (capital)\nvillage_rebel_1: 72 64 8 (capital)", "Spawned 2 at 8 64 8",
            "1 recruit(s) joined oak_center_1");
        // /vrleader elm put Bob on team elm.
        assertEquals("elm", level().m_6188_().getPlayersTeam("Bob").m_5758_());
    }

    /** Info and debug on a village with two recruits and a villager. */
    @Test
    void infoAndDebug() {
        // The log at 0 65 0 gives /vrclimbtest a tree to report, and the 30 construction points
        // let /vrdebugbuild dispatch there. Each toggle command runs twice, so both its on and off
        // replies are checked.
        in(run("/vrforceexpansion oak", "/vrspawnrecruits oak 2", "/summon minecraft:villager 9 65 9",
                "/setblock 0 65 0 minecraft:oak_log", "/vrvillagerstatus oak", "/vrspawnprotect oak",
                "/vrverifycheck village_recruits:house", "/vrbuildconsent", "/vrbuildconsent", "/vrbuildfast", "/vrbuildfast",
                "/vrbuildturbo", "/vrbuildturbo", "/vrdebugrecruit", "/vrsquaddebug", "/vrdebuggrouptp oak_center_1",
                "/vrclimbtest", "/vrdebugcombat", "/vrtest", "/vrgivepoints oak construction 30",
                "/vrdebugbuild oak", "/vrprofiler"),
            "villagers 1, recruits 2, cap 4", "8 64 8 radius 48", "house verified", "players: true", "players: false",
            "Fast build: true", "Fast build: false", "Turbo build: true", "Turbo build: false",
            "team oak, group oak_center_1", "oak_center_1 live 2", "Teleported 2",
            "trees 65, without 64", "0 lock(s), 0 attack(s)", "All present (workers present)", "dispatched at 0 65 0",
            "Factions 1, groups 1, sites 1, plans 0, chests 0, holds 0");
    }

    /** Failure messages; a level-2 command refused at level 0. */
    @Test
    void errors() throws CommandSyntaxException {
        // /vrforceexpansion without a faction gets its usage line, and /vrleader run from the
        // console is refused as players only.
        in(run("/vreconomy nosuch", "/vrforceexpansion", "/vrleader x", "/vrverifycheck nosuch"), "Unknown faction: nosuch",
            "Usage: /vrforceexpansion <faction>", "Players only", "No structure meta nosuch");
        var d = server.getCommands().getDispatcher();
        // A permission-0 source fails the requirement on vrboost, so the dispatcher finds no
        // branch and throws. vrcenters still runs for it and returns 1.
        var s = server.createCommandSourceStack().withPermission(0);
        assertThrows(CommandSyntaxException.class, () -> d.execute("vrboost x", s));
        assertEquals(1, d.execute("vrcenters", s));
    }
}

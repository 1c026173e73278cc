/*
 * Entry point of the mod: Forge builds it once through @Mod, and the constructor does all setup on
 * the mod event bus and the game event bus. It registers blocks, items and block entities,
 * migrates and then registers five COMMON config files, sets up networking, and registers the
 * event handler objects, itself included. Because it registers itself, onServerStopped wipes
 * static faction and conscription state when a server stops, and onRegisterCommands adds every
 * command whenever Forge rebuilds the command tree.
 */
package com.example.villagerecruits;

import com.example.villagerecruits.commands.ClimbTestCommand;
import com.example.villagerecruits.commands.DebugBuildCommand;
import com.example.villagerecruits.commands.DebugCombatCommand;
import com.example.villagerecruits.commands.DebugGroupTpCommand;
import com.example.villagerecruits.commands.DebugRecruitCommand;
import com.example.villagerecruits.commands.ForceAttackCommand;
import com.example.villagerecruits.commands.ForceExpansionCommand;
import com.example.villagerecruits.commands.ForceRebellionCommand;
import com.example.villagerecruits.commands.GivePointsCommand;
import com.example.villagerecruits.commands.JoinAssaultCommand;
import com.example.villagerecruits.commands.JoinDefenseCommand;
import com.example.villagerecruits.commands.SpawnerCommandEvents;
import com.example.villagerecruits.commands.SquadDebugCommand;
import com.example.villagerecruits.commands.VRBoostCommand;
import com.example.villagerecruits.commands.VRBuildConsentCommand;
import com.example.villagerecruits.commands.VRBuildFastCommand;
import com.example.villagerecruits.commands.VRBuildTurboCommand;
import com.example.villagerecruits.commands.VRCentersCommand;
import com.example.villagerecruits.commands.VRTestCommand;
import com.example.villagerecruits.commands.VRVerifyCheckCommand;
import com.example.villagerecruits.commands.VillageCenterCommand;
import com.example.villagerecruits.commands.VillageEconomyCommand;
import com.example.villagerecruits.commands.VillageEvolutionCommand;
import com.example.villagerecruits.commands.VillageLeaderCommand;
import com.example.villagerecruits.commands.VillageStatusCommand;
import com.example.villagerecruits.commands.VillagerStatusCommand;
import com.example.villagerecruits.commands.VrProfilerCommand;
import com.example.villagerecruits.commands.VrSetStorageCommand;
import com.example.villagerecruits.commands.VrSpawnProtectCommand;
import com.example.villagerecruits.commands.VrStockCommand;
import com.example.villagerecruits.config.VRConfig;
import com.example.villagerecruits.config.VRConfigMigration;
import com.example.villagerecruits.diplomacy.EmbargoEventHandler;
import com.example.villagerecruits.economy.VillageConscriptionManager;
import com.example.villagerecruits.events.DatapackReloadEvents;
import com.example.villagerecruits.events.ExtraClassesStatusMessage;
import com.example.villagerecruits.events.ModIntegrityStatusMessage;
import com.example.villagerecruits.events.RecruitFallDamageFix;
import com.example.villagerecruits.events.RecruitVillageEvents;
import com.example.villagerecruits.faction.VillageFactionManager;
import com.example.villagerecruits.network.VRNetwork;
import com.example.villagerecruits.util.ModIntegrityCheck;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(VillageRecruitsMod.MODID)
public class VillageRecruitsMod {

    public static final String MODID = "village_recruits";

    /**
     * Forge passes in the loading context. Its mod bus is where registry and config work belongs,
     * while gameplay handlers go on MinecraftForge.EVENT_BUS below.
     */
    public VillageRecruitsMod(FMLJavaModLoadingContext ctx) {
        ModIntegrityCheck.runOnce();

        IEventBus modBus = ctx.getModEventBus();

        // Deferred registers only attach to the mod bus here, and their entries are created later
        // when Forge fires the registry events, so this must happen in the constructor.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);

        ModBlockEntities.BLOCK_ENTITIES.register(modBus);

        // Runs before any registerConfig call, so whatever it does to the config files is done
        // before Forge loads the five specs.
        VRConfigMigration.runOnce();
        // Each spec gets its own file in a village_recruits folder inside the config directory,
        // and COMMON specs are loaded on both client and server.
        ctx.registerConfig(ModConfig.Type.COMMON, VRConfig.ECONOMY_SPEC,   "village_recruits/economy.toml");
        ctx.registerConfig(ModConfig.Type.COMMON, VRConfig.MILITARY_SPEC,  "village_recruits/military.toml");
        ctx.registerConfig(ModConfig.Type.COMMON, VRConfig.POLITICS_SPEC,  "village_recruits/politics.toml");
        ctx.registerConfig(ModConfig.Type.COMMON, VRConfig.BUILDING_SPEC,  "village_recruits/building.toml");
        ctx.registerConfig(ModConfig.Type.COMMON, VRConfig.GENERAL_SPEC,   "village_recruits/general.toml");

        VRNetwork.register();

        // Handlers are registered as instances, so Forge calls their non-static @SubscribeEvent
        // methods, and they go on the game bus rather than on modBus.
        MinecraftForge.EVENT_BUS.register(new RecruitVillageEvents());
        MinecraftForge.EVENT_BUS.register(new SpawnerCommandEvents());
        MinecraftForge.EVENT_BUS.register(new EmbargoEventHandler());
        MinecraftForge.EVENT_BUS.register(new ExtraClassesStatusMessage());
        MinecraftForge.EVENT_BUS.register(new ModIntegrityStatusMessage());
        MinecraftForge.EVENT_BUS.register(new RecruitFallDamageFix());
        MinecraftForge.EVENT_BUS.register(new DatapackReloadEvents());
        // Without this line neither onServerStopped nor onRegisterCommands would ever be called,
        // because both are instance methods of this class.
        MinecraftForge.EVENT_BUS.register(this);

        System.out.println("[VillageRecruits] Mod initialized.");
    }
    
    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        // Clears faction data held by VillageFactionManager and pending offline drafts when the
        // server stops, so a later server in the same process starts with none.
        VillageFactionManager.clearAll();
        VillageConscriptionManager.reset();
    }
    
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        VillageCenterCommand.register(event);
        ForceAttackCommand.register(event);
        JoinAssaultCommand.register(event);
        JoinDefenseCommand.register(event);
        VillageLeaderCommand.register(event);
        ForceExpansionCommand.register(event);
        ForceRebellionCommand.register(event);
        DebugRecruitCommand.register(event);
        DebugCombatCommand.register(event);
        VRCentersCommand.register(event.getDispatcher());
        VillageEconomyCommand.register(event);
        VillageEvolutionCommand.register(event.getDispatcher());


        ClimbTestCommand.register(event);
        DebugGroupTpCommand.register(event);
        DebugBuildCommand.register(event);
        GivePointsCommand.register(event);
        VrStockCommand.register(event);
        VRTestCommand.register(event);
        VRBuildFastCommand.register(event);
        VRBuildTurboCommand.register(event);
        VRVerifyCheckCommand.register(event);
        VRBuildConsentCommand.register(event);
        VrSetStorageCommand.register(event);
        SquadDebugCommand.register(event);
        VrProfilerCommand.register(event);
        VrSpawnProtectCommand.register(event);
        VillagerStatusCommand.register(event);
        VillageStatusCommand.register(event);
        VRBoostCommand.register(event);
    }

}

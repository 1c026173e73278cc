// Stand-in for Forge 47 (not the real Forge): a mod's loading context; configs keep their defaults.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final IEventBus bus = new IEventBus();
    public IEventBus getModEventBus() { return bus; }
    public void registerConfig(net.minecraftforge.fml.config.ModConfig.Type t, net.minecraftforge.common.ForgeConfigSpec s, String file) {}
}

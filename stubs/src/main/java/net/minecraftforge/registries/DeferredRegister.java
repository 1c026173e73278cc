// Stand-in for Forge 47 (not the real Forge): a mod's deferred register (the project registers no entries).
package net.minecraftforge.registries;

public class DeferredRegister<T> {
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> r, String modid) { return new DeferredRegister<>(); }
    public void register(net.minecraftforge.eventbus.api.IEventBus bus) {}
}

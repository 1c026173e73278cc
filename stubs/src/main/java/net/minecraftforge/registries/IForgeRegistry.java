// Stand-in for Forge 47 (not the real Forge): a registry lookup.
package net.minecraftforge.registries;

public interface IForgeRegistry<T> { T getValue(net.minecraft.resources.ResourceLocation id); }

// Stand-in for ResourceKey (not the real Minecraft): a typed key, equal by location.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}

// Stand-in for Forge 47 (not the real Forge): a network channel (nothing travels in the stand-in).
package net.minecraftforge.network.simple;

public record SimpleChannel(net.minecraft.resources.ResourceLocation name) {}

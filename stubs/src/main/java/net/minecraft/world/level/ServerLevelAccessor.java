// Stand-in for ServerLevelAccessor (not the real Minecraft): marks a server level.
package net.minecraft.world.level;

public interface ServerLevelAccessor {}

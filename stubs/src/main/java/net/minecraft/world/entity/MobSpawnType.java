// Stand-in for MobSpawnType (not the real Minecraft): why a mob spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWNER, EVENT, COMMAND }

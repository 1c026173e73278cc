// Stand-in for SpawnGroupData (not the real Minecraft): group spawn data.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}

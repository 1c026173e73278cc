// Stand-in for MobCategory (not the real Minecraft): a spawn category.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, MISC }

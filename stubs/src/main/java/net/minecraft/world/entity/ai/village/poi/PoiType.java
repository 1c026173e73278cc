// Stand-in for PoiType (not the real Minecraft): a POI kind.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {}

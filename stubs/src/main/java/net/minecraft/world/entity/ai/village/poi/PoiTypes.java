// Stand-in for PoiTypes (not the real Minecraft): the HOME key.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.*;

public final class PoiTypes {
    public static final ResourceKey<PoiType> f_218060_ = new ResourceKey<>(new ResourceLocation("minecraft:home"));
    private PoiTypes() {}
}

// Stand-in for PoiManager (not the real Minecraft): counts the HOME points beds register.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;

public class PoiManager {
    public enum Occupancy { ANY }
    public final Set<BlockPos> homes = new HashSet<>();

    public long m_27121_(Predicate<Holder<PoiType>> p, BlockPos pos, int radius, Occupancy o) {
        return p.test(PoiTypes.f_218060_::equals) ? homes.stream().filter(h -> h.m_123331_(pos) <= (double) radius * radius).count() : 0;
    }
}

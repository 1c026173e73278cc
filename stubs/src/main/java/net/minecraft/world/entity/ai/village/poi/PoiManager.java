// Stand-in for PoiManager (not the real Minecraft): counts the HOME points beds register.
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;

public class PoiManager {
    public enum Occupancy { HAS_SPACE, IS_OCCUPIED, ANY }

    private static final Holder<PoiType> HOME = PoiTypes.f_218060_::equals;
    private final Set<BlockPos> homes = new HashSet<>();

    public void add(BlockPos pos) { homes.add(pos); }
    public void remove(BlockPos pos) { homes.remove(pos); }

    public long m_27121_(Predicate<Holder<PoiType>> p, BlockPos pos, int radius, Occupancy o) {
        return p.test(HOME) ? homes.stream().filter(h -> h.m_123331_(pos) <= (double) radius * radius).count() : 0;
    }
}

package com.example.villagerecruits.data;

import com.example.villagerecruits.faction.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Which faction owns each village center of a level (persisted). */
public class VillageCenterOwnershipData extends SavedData {
    private static final String DATA_NAME = "village_center_ownership";
    /** centerKey -> owner faction id, in the order centers were taken. */
    private final Map<Long, String> owners = new LinkedHashMap<>();

    public static VillageCenterOwnershipData get(ServerLevel level) {
        return level.m_8895_().m_164861_(VillageCenterOwnershipData::load, VillageCenterOwnershipData::new, DATA_NAME);
    }

    public static VillageCenterOwnershipData load(CompoundTag tag) {
        VillageCenterOwnershipData d = new VillageCenterOwnershipData();
        ListTag list = tag.m_128437_("Centers", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            d.owners.put(t.m_128454_("Pos"), t.m_128461_("Owner"));
        }
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<Long, String> e : owners.entrySet()) {
            CompoundTag t = new CompoundTag();
            t.m_128356_("Pos", e.getKey());
            t.m_128359_("Owner", e.getValue());
            list.add(t);
        }
        tag.m_128365_("Centers", list);
        return tag;
    }

    /** Sets the owner; the center moves to the end of the order taken. */
    public void setOwner(BlockPos center, String owner) {
        owners.remove(VillageFaction.centerKey(center));
        owners.put(VillageFaction.centerKey(center), owner);
        m_77762_();
    }

    /** Gives each owner its faction back: the first center it took as capital, the others as additional centers. */
    public void restoreFactions() {
        owners.forEach((k, o) -> {
            VillageFaction f = VillageFactionManager.getOrCreate(o);
            if (f.center == null) f.center = BlockPos.m_122022_(k); else f.additionalCenters.add(BlockPos.m_122022_(k));
        });
    }

    /** The owner, or null. */
    public String getOwner(BlockPos center) {
        return owners.get(VillageFaction.centerKey(center));
    }

    /** The centers the faction owns (empty when none). */
    public List<BlockPos> centersOf(String owner) {
        List<BlockPos> out = new ArrayList<>();
        owners.forEach((k, o) -> { if (o.equals(owner)) out.add(BlockPos.m_122022_(k)); });
        return out;
    }
}

package com.example.villagerecruits.data;

import com.example.villagerecruits.economy.materials.PlayerStorageChest;

import java.util.HashSet;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Persists {@link PlayerStorageChest#BY_CENTER} in the overworld, one entry per bound chest. */
public class PlayerStorageChestSaveData extends SavedData {

    private static final String DATA_NAME = "village_storage_chests";

    public static PlayerStorageChestSaveData get(ServerLevel level) {
        ServerLevel ow = level.getServer().overworld();
        return (ow != null ? ow : level).m_8895_().m_164861_(
                PlayerStorageChestSaveData::load, PlayerStorageChestSaveData::new, DATA_NAME);
    }

    /** Replaces the bound chests with the saved ones. */
    public static PlayerStorageChestSaveData load(CompoundTag tag) {
        PlayerStorageChest.BY_CENTER.clear();
        ListTag list = tag.m_128437_("Chests", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            PlayerStorageChest.BY_CENTER.computeIfAbsent(t.m_128454_("Center"), k -> new HashSet<>()).add(t.m_128454_("Chest"));
        }
        return new PlayerStorageChestSaveData();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<Long, java.util.Set<Long>> e : PlayerStorageChest.BY_CENTER.entrySet()) {
            for (long chest : e.getValue()) {
                CompoundTag t = new CompoundTag();
                t.m_128356_("Center", e.getKey());
                t.m_128356_("Chest", chest);
                list.add(t);
            }
        }
        tag.m_128365_("Chests", list);
        return tag;
    }
}

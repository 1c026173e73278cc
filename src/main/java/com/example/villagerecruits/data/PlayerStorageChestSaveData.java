/*
 * Persists the center-to-chests map by flattening it into one list entry per center and chest
 * pair, then regrouping entries by center on load. get always uses the overworld's storage
 * whatever level is passed, so a single record serves every dimension.
 */
package com.example.villagerecruits.data;

import com.example.villagerecruits.economy.materials.PlayerStorageChest;

import java.util.HashSet;

import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Persists {@link PlayerStorageChest#BY_CENTER} in the overworld, one entry per bound chest. */
public class PlayerStorageChestSaveData extends SavedData {

    private static final String DATA_NAME = "village_storage_chests";

    public static PlayerStorageChestSaveData get(ServerLevel level) {
        return level.getServer().overworld().m_8895_().m_164861_(
                PlayerStorageChestSaveData::load, PlayerStorageChestSaveData::new, DATA_NAME);
    }

    /** Replaces the bound chests with the saved ones. */
    public static PlayerStorageChestSaveData load(CompoundTag tag) {
        // Clearing first means only the saved bindings remain after load.
        PlayerStorageChest.BY_CENTER.clear();
        ListTag list = tag.m_128437_("Chests", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            // A repeated pair collapses into the HashSet, so duplicates in the file leave one
            // binding.
            PlayerStorageChest.BY_CENTER.computeIfAbsent(t.m_128454_("Center"), k -> new HashSet<>()).add(t.m_128454_("Chest"));
        }
        return new PlayerStorageChestSaveData();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // A center whose set is empty writes no entry, so it is absent after the next load.
        PlayerStorageChest.BY_CENTER.forEach((c, chests) -> {
            for (long chest : chests) {
                CompoundTag t = new CompoundTag();
                t.m_128356_("Center", c);
                t.m_128356_("Chest", chest);
                list.add(t);
            }
        });
        tag.m_128365_("Chests", list);
        return tag;
    }
}

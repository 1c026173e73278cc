/*
 * Builds one map of structure metadata keyed by string from three JSON sources loaded in turn:
 * bundled classpath defaults, then every datapack JSON under vr_structure_meta, then the config
 * file. A later source overwrites an earlier entry with the same key. Loading runs on server start
 * and clears the map first. A failing source only logs to stderr and leaves whatever earlier
 * sources added. The synchronized static methods all share the one map, and put rewrites the whole
 * map to the config file, so every entry in memory, including defaults and datapack ones, is
 * written there and wins on the next load.
 */
package com.example.villagerecruits.structures.meta;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Store CENTRALIZZATO dei metadati strutturali.
 *
 * Sorgenti (in ordine, l'ultima vince per chiave):
 *  1. DEFAULT INGLOBATI nella mod: {@code /assets/village_recruits/vr_defaults/structure_meta.json}.
 *  2. overrides datapack: {@code data/<ns>/vr_structure_meta/*.json} (un singolo {@link StructureMeta} per file).
 *  3. config mutevole: {@code config/village_recruits/structure_meta.json} (e' l'unica sorgente che viene SCRITTA).
 */
@Mod.EventBusSubscriber(modid = "village_recruits")
public final class StructureMetaStore {
    private StructureMetaStore() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The TypeToken keeps the generic type, so Gson builds a LinkedHashMap of String to
     * StructureMeta that keeps the order of the JSON file.
     */
    private static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, StructureMeta>>() {}.getType();
    private static final String DATAPACK_DIR = "vr_structure_meta";
    private static final String BUNDLED_META = "/assets/village_recruits/vr_defaults/structure_meta.json";

    private static final Map<String, StructureMeta> MAP = new LinkedHashMap<>();

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        load(event.getServer());
    }

    /** (Ri)carica i meta dai default inglobati, dai datapack del server e dal config file. */
    public static synchronized void load(MinecraftServer server) {
        // Clearing first means a key that no source still provides is gone after a reload; if a
        // later source fails, only the earlier sources' entries remain.
        MAP.clear();
        try { loadBundled(); } catch (Throwable t) { System.err.println("[VR META] Errore caricando i default inglobati: " + t.getMessage()); }
        try { loadDatapack(server); } catch (Throwable t) { System.err.println("[VR META] Errore caricando gli override datapack: " + t.getMessage()); }
        try { loadConfig(); } catch (Throwable t) { System.err.println("[VR META] Errore caricando il config: " + t.getMessage()); }
    }

    /** Sorgente 1: i default inglobati nella mod (sul classpath). */
    private static void loadBundled() {
        try (InputStream in = StructureMetaStore.class.getResourceAsStream(BUNDLED_META)) {
            // A missing classpath resource yields a null stream, so this source is skipped without
            // an error.
            if (in == null) return;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, StructureMeta> loaded = GSON.fromJson(r, MAP_TYPE);
                if (loaded == null) return;
                for (Map.Entry<String, StructureMeta> e : loaded.entrySet()) {
                    StructureMeta m = e.getValue();
                    if (m == null) continue;
                    // An entry with no key of its own takes its JSON map key; an entry whose key
                    // field differs from its map key is stored under the key field instead.
                    if (m.key == null || m.key.isEmpty()) m.key = e.getKey();
                    MAP.put(m.key, m);
                }
            }
        } catch (Throwable t) { System.err.println("[VR META] Default inglobati non validi: " + t.getMessage()); }
    }

    /** Sorgente 2: tutti i .json sotto {@code data/<ns>/vr_structure_meta}. */
    private static void loadDatapack(MinecraftServer server) {
        ResourceManager rm = server.getResourceManager();
        // Searches every namespace for paths under vr_structure_meta ending in .json; each file
        // must hold a single object, not a map.
        Map<ResourceLocation, Resource> found = rm.listResources(DATAPACK_DIR, rl -> rl.getPath().endsWith(".json"));
        for (Map.Entry<ResourceLocation, Resource> e : found.entrySet()) {
            try (Reader r = new InputStreamReader(e.getValue().open(), StandardCharsets.UTF_8)) {
                // Un singolo meta per file, con chiave obbligatoria
                StructureMeta m = GSON.fromJson(r, StructureMeta.class);
                // A datapack entry without a key is dropped silently, because unlike the
                // map-shaped sources there is no outer key to fall back on.
                if (m != null && m.key != null && !m.key.isEmpty()) MAP.put(m.key, m);
            } catch (Throwable t) {
                System.err.println("[VR META] Datapack " + e.getKey() + " non valido: " + t.getMessage());
            }
        }
    }

    /** Sorgente 3: config mutevole (l'unico luogo che viene SCRITTO; ha la precedenza a parita' di chiave). */
    private static void loadConfig() {
        Path p = configPath();
        if (!Files.exists(p)) return;
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            Map<String, StructureMeta> m = GSON.fromJson(r, MAP_TYPE);
            if (m == null) return;
            for (Map.Entry<String, StructureMeta> e : m.entrySet()) {
                StructureMeta v = e.getValue();
                if (v == null) continue;
                if (v.key == null || v.key.isEmpty()) v.key = e.getKey();
                MAP.put(v.key, v); // il config mutevole vince
            }
        } catch (Throwable t) { System.err.println("[VR META] Config non valido: " + t.getMessage()); }
    }

    public static synchronized void saveConfig() {
        Path p = configPath();
        try {
            // Creating the parent directories lets the first save work before the config folder
            // exists.
            Files.createDirectories(p.getParent());
            try (Writer w = Files.newBufferedWriter(p, StandardCharsets.UTF_8)) {
                // Writes the whole merged map, not just entries added through put.
                GSON.toJson(MAP, MAP_TYPE, w);
            }
        } catch (Throwable t) { System.err.println("[VR META] Impossibile salvare il config: " + t.getMessage()); }
    }

    private static Path configPath() {
        return FMLPaths.CONFIGDIR.get().resolve("village_recruits").resolve("structure_meta.json");
    }

    /** Metadati (anche NON verificati) per chiave, o null. */
    public static synchronized StructureMeta get(String key) {
        return key == null ? null : MAP.get(key);
    }
    /** Meta verificato per chiave, o null. */
    public static synchronized StructureMeta getVerified(String key) {
        StructureMeta m = get(key);
        // Returns null both for an unknown key and for a known but unverified entry; use get to
        // tell these apart.
        return m != null && m.verified ? m : null;
    }
    public static synchronized boolean isVerified(String key) {
        StructureMeta m = get(key);
        return m != null && m.verified;
    }
    public static synchronized void put(StructureMeta meta) {
        if (meta == null || meta.key == null || meta.key.isEmpty()) return;
        MAP.put(meta.key, meta);
        // Every put rewrites the whole file; if writing fails, the error is only logged and the
        // in-memory change stays.
        saveConfig();
    }
    /**
     * Returns a snapshot list, so later map changes don't show through it; the meta objects are
     * shared, so editing one changes the stored entry without saving it.
     */
    public static synchronized Collection<StructureMeta> all() { return new ArrayList<>(MAP.values()); }
}

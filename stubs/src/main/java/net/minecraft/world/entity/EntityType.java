// Stand-in for EntityType (not the real Minecraft): id, factory and category, kept in BY_ID.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    public static final Map<ResourceLocation, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<Villager> f_20492_ = register("minecraft:villager", Villager::new, MobCategory.MISC);
    public static final EntityType<Zombie> f_20501_ = register("minecraft:zombie", Zombie::new, MobCategory.MONSTER);
    private final ResourceLocation id;
    private final EntityFactory<T> factory;
    private final MobCategory category;
    /**
     * A repeated id silently replaces the earlier entry here. Minecraft's registry rejects
     * duplicate ids.
     */
    private EntityType(String id, EntityFactory<T> f, MobCategory c) { BY_ID.put(this.id = new ResourceLocation(id), this); factory = f; category = c; }
    public static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> f, MobCategory c) { return new EntityType<>(id, f, c); }
    public T m_20615_(Level level) { return factory.create(this, level); }
    public MobCategory getCategory() { return category; }
    @Override public String toString() { return id.toString(); }
}

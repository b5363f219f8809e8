// Stand-in for Minecraft's LivingEntity: health, equipment, status effects and attributes; damage
// takes health, and at 0 the entity dies.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public float health = 20;
    /** Host: the item being used, such as a raised shield. */
    public class_1799 activeItem = class_1799.field_8037;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_5134, class_1324> attributes = new HashMap<>();

    protected class_1309(class_1937 world, UUID uuid) {
        super(world, uuid, 1.8f);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public boolean method_6039() {
        return !activeItem.method_7960();
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public class_1324 method_5996(class_5134 attribute) {
        return attributes.computeIfAbsent(attribute, a -> new class_1324(a.base));
    }

    public boolean method_6059(class_1294 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1294 effect) {
        return effects.get(effect);
    }

    /**
     * A new effect replaces the old one outright here, where Minecraft keeps the stronger or
     * longer one.
     */
    public void method_6092(class_1293 effect) {
        effects.put(effect.type, effect);
    }

    /** Status effects count down and end at 0. */
    @Override
    public void method_5773() {
        // An infinite effect, duration -1 in Minecraft, ends on the next tick here.
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }

    /**
     * Armor, a raised shield and the hurt cooldown don't lower the amount here, unlike Minecraft's
     * damage.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        if (health == 0) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        method_16078((class_3218) world);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    protected void method_16078(class_3218 world) {
    }

    /** Host: a melee hit with the attack damage attribute's value. */
    public boolean attack(class_1309 target) {
        return target.method_64397((class_3218) world, new class_1282(this, this), (float) method_5996(class_5134.field_23721).method_6194());
    }
}

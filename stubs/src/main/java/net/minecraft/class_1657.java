// Stand-in for Minecraft's PlayerEntity: a name, an inventory whose selected slot is the main hand,
// and the chat and action-bar messages it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    public final List<class_2561> chat = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(world, uuid);
        this.name = name;
    }

    public String method_5820() {
        return name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.selectedSlot) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.selectedSlot, stack);
        else super.method_5673(slot, stack);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    /** Declared here so that mixins can target the player's tick. */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    public void method_5652(class_11372 view) {
    }

    public void method_5749(class_11368 view) {
    }

    /** Drops the whole inventory, unless the keep-inventory rule is on. */
    @Override
    protected void method_16078(class_3218 world) {
        if (world.method_64395().method_8355(class_1928.field_19389)) return;
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) {
                method_7329(inventory.method_5438(i), true, false);
                inventory.method_5447(i, class_1799.field_8037);
            }
        }
    }

    public void method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        ((class_3218) world).droppedItems.add(stack);
    }
}

// Stand-in for Minecraft's ProjectileEntity: a projectile and the entity that fired it.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private final class_1297 owner;

    protected class_1676(class_1937 world, class_1297 owner) {
        super(world, UUID.randomUUID(), 0.5f);
        this.owner = owner;
        method_5814(owner.method_23317(), owner.method_23318() + 1.5, owner.method_23321());
    }

    public class_1297 method_24921() {
        return owner;
    }
}

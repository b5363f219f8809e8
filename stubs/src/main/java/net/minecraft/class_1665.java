// Stand-in for Minecraft's PersistentProjectileEntity, an arrow: the weapon that fired it, whether it
// is critical, and a block hit that stops it.
package net.minecraft;

public class class_1665 extends class_1676 {
    private final class_1799 weapon;
    private boolean critical;
    public boolean inGround;

    public class_1665(class_3218 world, class_1297 owner, class_1799 weapon) {
        super(world, owner);
        this.weapon = weapon;
    }

    public class_1799 method_59958() {
        return weapon;
    }

    public boolean method_7443() {
        return critical;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    /** The arrow stops in the block. */
    public void method_24920(class_3965 hit) {
        method_5814(hit.pos().field_1352, hit.pos().field_1351, hit.pos().field_1350);
        method_18799(new class_243(0, 0, 0));
        inGround = true;
    }

    /** Host: the arrow hits an entity for the given damage. */
    public boolean hit(class_1309 target, float damage) {
        return target.method_64397((class_3218) world, new class_1282(this, method_24921()), damage);
    }
}

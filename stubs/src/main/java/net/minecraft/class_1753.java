// Stand-in for Minecraft's BowItem, which fires arrows.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(int maxDamage) {
        super(maxDamage);
    }

    /** Host: the shooter lets go of this item in its stack, firing one arrow. */
    public class_1665 shoot(class_1309 shooter, class_1799 stack, boolean critical) {
        class_1665 arrow = new class_1665((class_3218) shooter.method_73183(), shooter, stack);
        arrow.method_7439(critical);
        method_7763(shooter, arrow, 0, 3.0f, 1.0f, 0.0f, null);
        return arrow;
    }

    /** Sends the projectile off where the shooter looks, at the given speed. */
    public void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target) {
        class_243 look = shooter.method_5720();
        projectile.method_18799(new class_243(look.field_1352 * speed, look.field_1351 * speed, look.field_1350 * speed));
    }
}

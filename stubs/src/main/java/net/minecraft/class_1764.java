// Stand-in for Minecraft's CrossbowItem, counted as a bow here.
package net.minecraft;

public class class_1764 extends class_1753 {
    public class_1764(int maxDamage) {
        super(maxDamage);
    }

    @Override
    public void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target) {
        super.method_7763(shooter, projectile, index, speed, divergence, yaw, target);
    }
}

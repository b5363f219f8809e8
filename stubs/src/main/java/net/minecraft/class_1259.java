// Stand-in for Minecraft's BossBar: a name and how full it is.
package net.minecraft;

public abstract class class_1259 {
    public class_2561 name;
    public float percent = 1;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
    }

    public void method_5413(class_2561 name) {
        this.name = name;
    }

    public void method_5408(float percent) {
        this.percent = percent;
    }

    public enum class_1260 {
        field_5782
    }

    public enum class_1261 {
        field_5795
    }
}

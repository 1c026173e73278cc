// Stand-in for Forge 47 (not the real Forge): a config spec whose values keep their defaults until set().
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public BooleanValue define(String k, boolean v) { return new BooleanValue(v); }
        public IntValue defineInRange(String k, int v, int min, int max) { return new IntValue(v); }
        public DoubleValue defineInRange(String k, double v, double min, double max) { return new DoubleValue(v); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
    public static class ConfigValue<T> {
        private T v;
        ConfigValue(T v) { this.v = v; }
        /**
         * Returns the default without any loaded config, where Forge throws if the config isn't
         * loaded yet.
         */
        public T get() { return v; }
        public void set(T v) { this.v = v; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean v) { super(v); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(int v) { super(v); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double v) { super(v); } }
}

// Stand-in for the host class net.minecraft.util.EnumFacing (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;


public enum EnumFacing implements IStringSerializable {
    DOWN, EAST, NORTH, SOUTH, UP, WEST;
    public static final EnumFacing[] field_176754_o = null;
    public String func_176610_l() { return null; }
    public static EnumFacing func_176731_b(int p0) { return null; }
    public static EnumFacing func_176733_a(double p0) { return null; }
    public EnumFacing func_176734_d() { return null; }
    public EnumFacing func_176735_f() { return null; }
    public int func_176736_b() { return 0; }
    public EnumFacing.Axis func_176740_k() { return null; }
    public int func_176745_a() { return 0; }
    public EnumFacing func_176746_e() { return null; }
    public static EnumFacing func_82600_a(int p0) { return null; }
    public static enum Axis implements IStringSerializable {
        Y, Z;
        public boolean func_176722_c() { return false; }
        public String func_176610_l() { return null; }
    }
    public static enum Plane implements Iterable<EnumFacing> {
        HORIZONTAL;
        public java.util.Iterator<EnumFacing> iterator() { return null; }
    }
}

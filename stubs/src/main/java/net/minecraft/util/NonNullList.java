// Stand-in for the host class net.minecraft.util.NonNullList (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

import java.util.AbstractList;


public class NonNullList<E> extends AbstractList<E> {
    protected NonNullList() {
    }
    public void clear() {}
    public int size() { return 0; }
    public static <E> NonNullList<E> func_191197_a(int p0, E p1) { return null; }
    public E get(int p0) { return null; }
    public E set(int p0, E p1) { return null; }
}

// Stand-in for the host class net.minecraft.item.ItemStack (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** A count of one item with a metadata (damage) value; empty when it holds no item, air, or a count below one. */
public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count;
    private final int meta;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block, count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = Math.max(0, meta);
    }

    /** Reads what func_77955_b wrote: "id", "Count" and "Damage". */
    public ItemStack(NBTTagCompound tag) {
        this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.func_74779_i("id"))), tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
    }

    public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public void func_190917_f(int n) { count += n; }
    public void func_190918_g(int n) { count -= n; }
    public int func_77960_j() { return meta; }
    public int func_77976_d() { return func_77973_b().func_77639_j(); }
    /**
     * Minecraft also refuses a damaged item of a damageable kind; damage is ignored here.
     */
    public boolean func_77985_e() { return func_77976_d() > 1; }
    public ItemStack func_77946_l() { return new ItemStack(item, count, meta); }

    /** splitStack: takes up to n off this stack into a new one. */
    public ItemStack func_77979_a(int n) {
        ItemStack taken = func_77946_l();
        taken.func_190920_e(Math.min(n, count));
        func_190918_g(taken.count);
        return taken;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        tag.func_74774_a("Count", (byte) count);
        tag.func_74777_a("Damage", (short) meta);
        return tag;
    }

    /**
     * Minecraft prints the translation key here, not the registry name.
     */
    public String toString() { return count + "x" + func_77973_b().getRegistryName() + "@" + meta; }
}

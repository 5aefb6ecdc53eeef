/*
 * Drives the mod from a text script. First it loads the mod and prints how many of the mod's
 * blocks are registered and how many entries the model registry holds. Then it echoes each line of
 * standard input, splits it on whitespace and dispatches it on its first word in run. run moves,
 * turns or equips the player, sets, uses, clicks or breaks blocks, ticks the world, and prints
 * block or screen details through show and gui. The world's log is cleared after loading and after
 * each command, so each command prints only the entries it caused.
 */
package com.telsadex.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.telsadex.TelsaDex;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * The start: loads the mod through the host stand-in as the game would, then reads player
 * actions from standard input, one a line, and prints what each did.
 */
public class Main {

    /**
     * Reads until the end of input. A RuntimeException from a command, such as
     * NumberFormatException for a bad number, ArrayIndexOutOfBoundsException for missing words or
     * IllegalArgumentException for an unknown name, is printed and the next line still runs. An
     * IOException from reading ends main.
     */
    public static void main(String[] args) throws Exception {
        Loader.loadMod(TelsaDex.class);
        Minecraft mc = Minecraft.func_71410_x();
        World world = mc.field_71441_e;
        EntityPlayerSP player = mc.field_71439_g;
        // Counts only blocks whose registry name's func_110624_b equals MOD_ID, so other blocks in
        // the same registry are left out.
        System.out.println("loaded " + TelsaDex.MOD_ID + ": "
                + ForgeRegistries.BLOCKS.getValues().stream().filter(b -> TelsaDex.MOD_ID.equals(b.getRegistryName().func_110624_b())).count()
                + " blocks, " + mc.modelRegistry.func_148742_b().size() + " models");
        // Drops what loading logged, so the first command's output starts clean.
        world.log.clear();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed, so a script
            // can carry comments.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // The line is already trimmed and not empty, so the split has no empty first word
                // and w[0] is always the verb.
                run(line.split("\\s+"), mc, world, player);
            } catch (RuntimeException e) {
                System.out.println("  error: " + e);
            }
            // Printed after the command even when it threw, so whatever it logged before failing
            // is still shown.
            for (String entry : world.log) {
                System.out.println("  " + entry);
            }
            world.log.clear();
        }
    }

    private static void run(String[] w, Minecraft mc, World world, EntityPlayerSP player) {
        // Words after the verb are positional, and block coordinates are read by pos as three
        // integers. For example, set 0 64 0 minecraft:stone takes x, y and z from w[1] to w[3] and
        // the block name from w[4].
        switch (w[0]) {
            case "set": {
                // The optional w[5] is the meta handed to func_176203_a, and 0 when absent. An
                // unregistered name gives null here and is rejected.
                Block block = Block.func_149684_b(w[4]);
                if (block == null) {
                    throw new IllegalArgumentException("unknown block " + w[4]);
                }
                world.func_180501_a(pos(w, 1), block.func_176203_a(w.length > 5 ? Integer.parseInt(w[5]) : 0), 3);
                // Reads the state back from the world instead of printing the one built above, so
                // what the world actually stored is shown.
                System.out.println("  " + world.func_180495_p(pos(w, 1)));
                break;
            }
            case "face":
                // The facing name is upper-cased for valueOf, so south works. Its func_176736_b
                // times 90 becomes the yaw, so an index of 3 gives 270 degrees.
                player.field_70177_z = EnumFacing.valueOf(w[1].toUpperCase()).func_176736_b() * 90F;
                break;
            case "sneak":
                // Only the exact word on turns sneaking on; any other word turns it off.
                player.func_70095_a("on".equals(w[1]));
                break;
            case "hold": {
                // The word empty clears the main hand; any other name must resolve to an item or
                // it is rejected.
                Item item = "empty".equals(w[1]) ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
                if (item == null && !"empty".equals(w[1])) {
                    throw new IllegalArgumentException("unknown item " + w[1]);
                }
                // A held stack takes func_77639_j as its count and the optional w[2] as its meta,
                // 0 when absent.
                player.func_184611_a(EnumHand.MAIN_HAND, item == null ? ItemStack.field_190927_a
                        : new ItemStack(item, item.func_77639_j(), w.length > 2 ? Integer.parseInt(w[2]) : 0));
                break;
            }
            case "stand":
                // Sets the coordinates directly from three decimal words, with no movement step in
                // between.
                player.field_70165_t = Double.parseDouble(w[1]);
                player.field_70163_u = Double.parseDouble(w[2]);
                player.field_70161_v = Double.parseDouble(w[3]);
                break;
            case "use": {
                BlockPos pos = pos(w, 1);
                EnumFacing side = EnumFacing.valueOf(w[4].toUpperCase());
                // With seven or fewer words, the hit point is the centre of the named face: the
                // block corner plus 0.5, plus half the face's offset on each axis. For use 2 64 3
                // up, UP's offset (0, 1, 0) gives (2.5, 65, 3.5). Three more words give the hit as
                // offsets from the block's corner instead.
                Vec3d hit = w.length > 7 ? hit(pos, w, 5) : new Vec3d(pos).func_72441_c(0.5 + 0.5 * side.func_82601_c(), 0.5 + 0.5 * side.func_96559_d(), 0.5 + 0.5 * side.func_82599_e());
                // Prints the result of the right click and then the main-hand stack, so whatever
                // the click used up or changed is visible.
                System.out.println("  " + PlayerControllerMP.processRightClickBlock(player, world, pos, side, hit, EnumHand.MAIN_HAND)
                        + ", holding " + (player.func_184614_ca().func_190926_b() ? "nothing" : player.func_184614_ca()));
                break;
            }
            case "hit": {
                BlockPos pos = pos(w, 1);
                // Without three offset words, the click aims at the block's centre.
                Vec3d hit = w.length > 6 ? hit(pos, w, 4) : new Vec3d(pos).func_72441_c(0.5, 0.5, 0.5);
                Vec3d look = hit.func_178788_d(player.func_174824_e(1F));
                // Turns the player to look from the point func_174824_e(1F) returns towards the
                // hit point. The yaw is atan2(-dx, dz) in degrees, so a target straight along +z
                // gives 0 and one along +x gives -90. The pitch is minus the elevation angle, so a
                // target above gives a negative pitch.
                player.field_70177_z = (float) Math.toDegrees(Math.atan2(-look.field_72450_a, look.field_72449_c));
                player.field_70125_A = (float) -Math.toDegrees(Math.atan2(look.field_72448_b, Math.sqrt(look.field_72450_a * look.field_72450_a + look.field_72449_c * look.field_72449_c)));
                // The clicked face is not part of the command; it is the face whose centre is
                // nearest the hit point.
                System.out.println("  clicked: " + PlayerControllerMP.clickBlock(player, world, pos, side(pos, hit)));
                break;
            }
            case "break":
                PlayerControllerMP.breakBlock(player, world, pos(w, 1));
                break;
            case "tick":
                // Runs the given number of ticks, or one when the count is left out; zero or a
                // negative count runs none.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    world.tick();
                }
                break;
            case "show":
                show(mc, world, pos(w, 1));
                break;
            case "gui":
                gui(mc);
                break;
            case "shift":
                // Needs an open container in field_71070_bA. w[1] is passed as a slot number to
                // its func_82846_b, and the stack that returns is printed.
                if (player.field_71070_bA == null) {
                    throw new IllegalStateException("no container open");
                }
                ItemStack moved = player.field_71070_bA.func_82846_b(player, Integer.parseInt(w[1]));
                System.out.println("  moved " + (moved.func_190926_b() ? "nothing" : moved));
                break;
            case "close":
                player.func_71053_j();
                break;
            default:
                // Any other first word becomes an error that main prints before going on to the
                // next line.
                throw new IllegalArgumentException("unknown verb " + w[0]);
        }
    }

    private static BlockPos pos(String[] w, int i) {
        // Reads three integers starting at w[i]; a missing word throws
        // ArrayIndexOutOfBoundsException.
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static Vec3d hit(BlockPos pos, String[] w, int i) {
        // The three words are offsets from the block's lower corner, not world coordinates: pos
        // (2, 64, 3) with 0.5 1 0.5 gives (2.5, 65, 3.5).
        return new Vec3d(pos).func_72441_c(Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
    }

    /** The face of the block nearest to the hit point. */
    private static EnumFacing side(BlockPos pos, Vec3d hit) {
        // Compares the hit point with each face centre, built as in use. The first finite distance
        // replaces the UP start, and on a tie the face earlier in EnumFacing.values() keeps the
        // place; only NaN distances leave UP in place. A hit at (x+0.5, y+1, z+0.5) matches the UP
        // centre exactly.
        EnumFacing best = EnumFacing.UP;
        double bestDistance = Double.MAX_VALUE;
        for (EnumFacing side : EnumFacing.values()) {
            double d = new Vec3d(pos).func_72441_c(0.5 + 0.5 * side.func_82601_c(), 0.5 + 0.5 * side.func_96559_d(), 0.5 + 0.5 * side.func_82599_e()).func_72436_e(hit);
            if (d < bestDistance) {
                bestDistance = d;
                best = side;
            }
        }
        return best;
    }

    /** The block state, the tile entity's data, and what the renderer would draw for the block. */
    private static void show(Minecraft mc, World world, BlockPos pos) {
        // The stored state goes through func_185899_b with the world and position. That result is
        // what is printed and what is used below for the extended state and the tint colour.
        IBlockState state = world.func_180495_p(pos).func_185899_b(world, pos);
        System.out.println("  state " + state);
        TileEntity te = world.func_175625_s(pos);
        if (te != null) {
            // The tile entity writes itself into a new, empty compound, which is then printed.
            System.out.println("  tile " + te.func_189515_b(new NBTTagCompound()));
        }
        IBlockState extended = state.func_177230_c().getExtendedState(state, world, pos);
        // Unlisted properties are listed only when the block returns an IExtendedBlockState, and
        // an absent value prints as null.
        if (extended instanceof IExtendedBlockState) {
            StringBuilder values = new StringBuilder("  extended");
            ((IExtendedBlockState) extended).getUnlistedProperties().forEach((property, value) ->
                    values.append(' ').append(property.getName()).append('=').append(value.orElse(null)));
            System.out.println(values);
        }
        // Each quad of each layer the renderer reports prints its layer, the func_176610_l of its
        // func_178210_d, its sprite name and its tint index. A negative index prints no colour.
        // Otherwise the block colour for that index is masked to its low 24 bits and shown as six
        // hex digits, so 0xFF123456 prints 123456.
        for (Map.Entry<BlockRenderLayer, List<BakedQuad>> layer : mc.func_175602_ab().drawnQuads(world, pos).entrySet()) {
            for (BakedQuad quad : layer.getValue()) {
                int tint = quad.func_178211_c();
                System.out.println("  " + layer.getKey() + " " + quad.func_178210_d().func_176610_l() + " face: "
                        + quad.func_187508_a().func_94215_i() + " tint " + tint
                        + (tint < 0 ? "" : String.format(" colour %06X", mc.func_184125_al().func_186724_a(state, world, pos, tint) & 0xFFFFFF)));
            }
        }
    }

    /** What the open screen draws, and its slots. */
    private static void gui(Minecraft mc) {
        GuiScreen screen = mc.field_71462_r;
        if (screen == null) {
            System.out.println("  no screen open");
            return;
        }
        // drawn is a static list, so it is emptied first to keep entries from earlier draws out of
        // this output.
        GuiScreen.drawn.clear();
        // Draws the screen once with the arguments 0, 0 and 0F.
        screen.func_73863_a(0, 0, 0F);
        for (String entry : GuiScreen.drawn) {
            System.out.println("  " + entry);
        }
        if (screen instanceof GuiContainer) {
            for (Slot slot : ((GuiContainer) screen).field_147002_h.field_75151_b) {
                // Only slots whose func_75216_d returns true are printed, each with its
                // field_75222_d number.
                if (slot.func_75216_d()) {
                    System.out.println("  slot " + slot.field_75222_d + ": " + slot.func_75211_c());
                }
            }
        }
    }
}

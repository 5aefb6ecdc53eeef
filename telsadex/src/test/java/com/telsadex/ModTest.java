package com.telsadex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;

import com.telsadex.client.TextureUtils;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/**
 * Loads the mod once through the host stand-in, as the game does, and gives each test a new
 * world with a survival player in it, and the player's actions.
 */
public abstract class ModTest {

    /**
     * Log entries such as "at 0 64 0" are checked against this position, so moving it changes
     * those expected strings.
     */
    protected static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    protected Minecraft mc;
    protected World world;
    protected EntityPlayerSP player;

    /**
     * JUnit runs this once per test class, before any test's world is built.
     */
    @BeforeClass
    public static void loadMod() {
        Loader.loadMod(TelsaDex.class);
    }

    /**
     * Runs before each test and builds a new World, so blocks and log entries never carry over
     * from one test to the next.
     */
    @Before
    public void newWorld() {
        mc = Minecraft.func_71410_x();
        mc.func_147108_a(null);
        world = mc.field_71441_e = new World();
        player = mc.field_71439_g = new EntityPlayerSP(world);
        world.func_72838_d(player);
        // The player stands 2.5 blocks toward negative z of ORIGIN, facing south toward it;
        // placements that take their facing from the player rely on this.
        player.field_70165_t = 0.5;
        player.field_70163_u = 64;
        player.field_70161_v = -2.5;
        face(EnumFacing.SOUTH);
    }

    protected IBlockState set(BlockPos pos, Block block) {
        world.func_175656_a(pos, block.func_176223_P());
        return world.func_180495_p(pos);
    }

    protected IBlockState state(BlockPos pos) {
        return world.func_180495_p(pos);
    }

    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> T tile(BlockPos pos) {
        // The cast is unchecked: a tile of the wrong type fails at the caller's assignment, not
        // here.
        return (T) world.func_175625_s(pos);
    }

    protected void face(EnumFacing facing) {
        // Sets yaw only; pitch keeps its last value.
        player.field_70177_z = facing.func_176736_b() * 90F;
    }

    protected void hold(Item item, int meta) {
        // Null means an empty hand; otherwise a full stack of 64, so repeated uses never run out.
        player.func_184611_a(EnumHand.MAIN_HAND, item == null ? ItemStack.field_190927_a : new ItemStack(item, 64, meta));
    }

    protected void hold(Block block) {
        hold(Item.func_150898_a(block), 0);
    }

    /** Right-clicks the side of the block at pos, at the face's centre. */
    protected EnumActionResult use(BlockPos pos, EnumFacing side) {
        // For a face pointing up, for example, the hit lands at (0.5, 1, 0.5) within the block.
        return use(pos, side, 0.5 + 0.5 * side.func_82601_c(), 0.5 + 0.5 * side.func_96559_d(), 0.5 + 0.5 * side.func_82599_e());
    }

    /** Right-clicks the side of the block at pos, at a hit point given within the block. */
    protected EnumActionResult use(BlockPos pos, EnumFacing side, double hx, double hy, double hz) {
        // The hit is in world coordinates: pos plus the offset within the block.
        Vec3d hit = new Vec3d(pos).func_72441_c(hx, hy, hz);
        return PlayerControllerMP.processRightClickBlock(player, world, pos, side, hit, EnumHand.MAIN_HAND);
    }

    /** Left-clicks the block at pos, the player standing a block away and looking at the point given within the block. */
    protected boolean hit(BlockPos pos, EnumFacing side, double hx, double hy, double hz) {
        Vec3d point = new Vec3d(pos).func_72441_c(hx, hy, hz);
        // The eye sits 1.5 blocks out from the point, along the face's outward direction.
        Vec3d eye = point.func_72441_c(side.func_82601_c() * 1.5, side.func_96559_d() * 1.5, side.func_82599_e() * 1.5);
        player.field_70165_t = eye.field_72450_a;
        // Feet height is the eye minus the eye height, so the eye ends up exactly at eye.
        player.field_70163_u = eye.field_72448_b - player.func_70047_e();
        player.field_70161_v = eye.field_72449_c;
        Vec3d look = point.func_178788_d(eye);
        // A look along +z gives yaw 0, a look along -x gives 90; a look straight down gives pitch
        // 90.
        player.field_70177_z = (float) Math.toDegrees(Math.atan2(-look.field_72450_a, look.field_72449_c));
        player.field_70125_A = (float) -Math.toDegrees(Math.atan2(look.field_72448_b,
                Math.sqrt(look.field_72450_a * look.field_72450_a + look.field_72449_c * look.field_72449_c)));
        return PlayerControllerMP.clickBlock(player, world, pos, side);
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    /** Every quad the renderer would draw for the block at pos, in every layer it renders in. */
    protected List<BakedQuad> quads(BlockPos pos) {
        List<BakedQuad> all = new ArrayList<BakedQuad>();
        // The quads of all layers go into one list; which layer each came from is not kept.
        mc.func_175602_ab().drawnQuads(world, pos).values().forEach(all::addAll);
        return all;
    }

    /** Each quad drawn at pos names the side its corners face, which the renderer culls and shades by. */
    protected void assertFacesFollowCorners(BlockPos pos) {
        for (BakedQuad quad : quads(pos)) {
            assertEquals(TextureUtils.faceFromNormal(quad), quad.func_178210_d());
        }
    }

    /** {minX, minY, minZ, maxX, maxY, maxZ} of the quads' corners, in block space. */
    protected static float[] bounds(List<BakedQuad> quads) {
        // The starting values lie outside block space, so the first corner replaces them; with no
        // quads each min stays above its max.
        float[] b = {9, 9, 9, -9, -9, -9};
        for (BakedQuad quad : quads) {
            int[] data = quad.func_178209_a();
            for (int v = 0; v < 4; v++) {
                for (int a = 0; a < 3; a++) {
                    // Each vertex's first three ints are its x, y and z as float bits, with vertex
                    // v starting v format-sizes into the data.
                    float f = Float.intBitsToFloat(data[v * quad.getFormat().func_181719_f() + a]);
                    b[a] = Math.min(b[a], f);
                    b[a + 3] = Math.max(b[a + 3], f);
                }
            }
        }
        return b;
    }

    /** The bounds of the quads drawn at pos with the sprite. */
    protected float[] box(BlockPos pos, String sprite) {
        List<BakedQuad> drawn = new ArrayList<BakedQuad>();
        for (BakedQuad quad : quads(pos)) {
            // Sprite names must match exactly.
            if (quad.func_187508_a().func_94215_i().equals(sprite)) {
                drawn.add(quad);
            }
        }
        return bounds(drawn);
    }

    /** The sprite names of the quads drawn for the block at pos. */
    protected List<String> sprites(BlockPos pos) {
        List<String> names = new ArrayList<String>();
        for (BakedQuad quad : quads(pos)) {
            names.add(quad.func_187508_a().func_94215_i());
        }
        return names;
    }
}

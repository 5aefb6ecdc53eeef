package com.telsadex.common.tileentity;

import com.telsadex.client.color.ICoverSource;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.EnumSkyBlock;

/**
 * Collapsible cover TileEntity.
 *
 * <p>Unlike the other covers this extends {@link TileEntity} directly, but it keeps
 * the same NBT / packet shape as
 * {@link com.telsadex.common.tileentity.sync.TileEntitySync}.</p>
 */
public class TileEntityCollapsible extends TileEntity implements ICoverSource {

    /**
     * Texture selection mode, clamped to 1..3 on load.
     */
    public int textureMode = 1;

    /**
     * Min/max per-corner heights in 1/16 block units.
     */
    public static final int MIN_HEIGHT = 0;
    /**
     * Corner heights run from 0 to 16, so 16 is a full-height corner.
     */
    public static final int MAX_HEIGHT = 16;

    /**
     * Heights of the four corners.
     */
    public int[] cornerHeights = {MAX_HEIGHT, MAX_HEIGHT, MAX_HEIGHT, MAX_HEIGHT};

    /**
     * True when the player custom-painted the cover.
     */
    public boolean hasTexture = false;
    /**
     * Only consulted for the cover color when hasTexture is true.
     */
    public String textureRegistry = "";
    public int textureMeta = 0;

    @Override
    public IBlockState getCoverColorState() {
        // The arguments pass the painted flag, registry name and meta in that order, as the other
        // covers do.
        return ICoverSource.resolveCover(hasTexture, textureRegistry, textureMeta);
    }

    /**
     * Directly adjust the height of a corner, clamped into [{@link #MIN_HEIGHT},
     * {@link #MAX_HEIGHT}].
     *
     * @param corner 0..3 corner index
     * @param amount signed delta in 1/16ths
     * @return true if the value actually moved
     */
    public boolean offsetCorner(int corner, int amount) {
        // Out-of-range corners are rejected with false rather than indexing past the four-element
        // array.
        if (corner < 0 || corner > 3) return false;
        // The sum is clamped afterwards, so 12 plus 10 gives 16 and 3 minus 5 gives 0.
        int target = cornerHeights[corner] + amount;
        if (target < MIN_HEIGHT) target = MIN_HEIGHT;
        if (target > MAX_HEIGHT) target = MAX_HEIGHT;
        // Returning false when the clamped value is unchanged lets callers skip a sync or
        // re-render for no-op moves.
        if (target == cornerHeights[corner]) return false;
        cornerHeights[corner] = target;
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        for (int i = 0; i < 4; ++i) {
            // A missing corner key loads as full height (16), not as 0, so tags without corner
            // keys keep a full block; stored values are not clamped here.
            cornerHeights[i] = compound.func_74764_b("corner_" + i) ? compound.func_74762_e("corner_" + i) : MAX_HEIGHT;
        }
        hasTexture = compound.func_74767_n("hasTexture");
        textureRegistry = compound.func_74779_i("textureReg");
        textureMeta = compound.func_74762_e("textureMeta");

        // Client side only: marks this block for re-render after new heights or a new texture
        // arrive.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        for (int i = 0; i < 4; ++i) {
            compound.func_74768_a("corner_" + i, cornerHeights[i]);
        }
        compound.func_74757_a("hasTexture", hasTexture);
        // A null registry is written as an empty string so the key is always present.
        compound.func_74778_a("textureReg", textureRegistry != null ? textureRegistry : "");
        compound.func_74768_a("textureMeta", textureMeta);
        return compound;
    }

    /**
     * Serializes the full tile entity payload.
     */
    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        func_189515_b(tag);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // The update packet holds the full saved tag, including all four corners.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        // Packet data goes through the normal load path, so clamping and the client re-render
        // apply to it too.
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Recompute sky and block light at this position on the server.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Sky and block light are both recomputed because corner heights decide how much of
            // the cell the cover fills.
            field_145850_b.func_180500_c(EnumSkyBlock.SKY, field_174879_c);
            field_145850_b.func_180500_c(EnumSkyBlock.BLOCK, field_174879_c);
        }
    }
}

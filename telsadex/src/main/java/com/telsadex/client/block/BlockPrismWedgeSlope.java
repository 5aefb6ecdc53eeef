/*
 * A wedge slope named "prism_wedge_slope" whose default model id is 6.
 */
package com.telsadex.client.block;

public class BlockPrismWedgeSlope extends BlockWedgeSlope {

    public BlockPrismWedgeSlope() {
        super("prism_wedge_slope");
    }

    @Override
    public int getDefaultModelId() {
        return 6;
    }
}

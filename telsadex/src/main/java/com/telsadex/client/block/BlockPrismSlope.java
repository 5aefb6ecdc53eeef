/*
 * A wedge slope named "prism_slope" whose default model id is 7.
 */
package com.telsadex.client.block;

public class BlockPrismSlope extends BlockWedgeSlope {

    public BlockPrismSlope() {
        super("prism_slope");
    }

    @Override
    public int getDefaultModelId() {
        return 7;
    }
}

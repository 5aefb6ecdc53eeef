/*
 * Wedge slope variant named "oblique_interior_slope" that supplies its own default model id.
 */
package com.telsadex.client.block;

/**
 * Oblique Interior Slope
 */
public class BlockObliqueInteriorSlope extends BlockWedgeSlope {

    public BlockObliqueInteriorSlope() {
        super("oblique_interior_slope");
    }

    @Override
    public int getDefaultModelId() {
        
        // The exterior slope counterpart uses 5.
        return 4;
    }

}

/*
 * Wedge slope variant named "oblique_exterior_slope" that supplies its own default model id.
 */
package com.telsadex.client.block;

/**
 * Oblique Exterior Slope
 */
public class BlockObliqueExteriorSlope extends BlockWedgeSlope {

    public BlockObliqueExteriorSlope() {
        super("oblique_exterior_slope");
    }

    @Override
    public int getDefaultModelId() {
        
        // The interior slope counterpart uses 4.
        return 5;
    }

}

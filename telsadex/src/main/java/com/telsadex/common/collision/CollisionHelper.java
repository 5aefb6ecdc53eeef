/*
 * Turns a box given for the default facing into the box for a horizontal facing, rotating or
 * mirroring its x and z bounds inside the unit block while keeping y as given.
 */
package com.telsadex.common.collision;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

public class CollisionHelper
{

    public static AxisAlignedBB getBlockBounds(EnumFacing facing, double x1, double y1, double z1, double x2, double y2, double z2)
    {

        double[] ret = new double[4];

        // With x1 0, z1 0.875, x2 1 and z2 1, WEST gives x 0 to 1 and z 0 to 0.125, while NORTH
        // gives x 0.875 to 1 and z 0 to 1; any facing without a case keeps the input bounds.
        switch (facing) {

        case WEST:
            ret[0] = 1 - x2;
            ret[1] = 1 - z2;
            ret[2] = 1 - x1;
            ret[3] = 1 - z1;
            break;

        case NORTH:
            ret[0] = z1;
            ret[1] = 1 - x2;
            ret[2] = z2;
            ret[3] = 1 - x1;
            break;

        case SOUTH:
            ret[0] = 1 - z2;
            ret[1] = x1;
            ret[2] = 1 - z1;
            ret[3] = x2;
            break;

        default:
            ret[0] = x1;
            ret[1] = z1;
            ret[2] = x2;
            ret[3] = z2;

        }

        return new AxisAlignedBB(ret[0], y1, ret[1], ret[2], y2, ret[3]);
    }

}

// Stand-in for the host class net.minecraftforge.common.model.IModelState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.model;

import java.util.Optional;

/** A model's pose: the transformation of the whole model (part empty) or of one part. */
public interface IModelState {
    Optional<TRSRTransformation> apply(Optional<?> part);
}

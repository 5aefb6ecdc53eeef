// Stand-in for the host class net.minecraftforge.common.model.IModelState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.model;


public interface IModelState {
}

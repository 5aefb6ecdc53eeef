// Stand-in for the host class net.minecraftforge.client.model.obj.OBJModel (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.obj;

import java.util.List;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.common.model.IModelState;

public class OBJModel implements IModel {
    protected OBJModel() {
    }
    public static class OBJState implements IModelState {
        protected OBJState() {
        }
        public OBJState(List<String> p0, boolean p1, IModelState p2) {
        }
    }
}

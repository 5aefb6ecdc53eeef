// Stand-in for the host class net.minecraftforge.event.entity.living.LivingEvent (Forge 14.23): an event about a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingEvent extends Event {
    /**
     * No getEntityLiving getter here.
     */
    private final EntityLivingBase entity;

    public LivingEvent(EntityLivingBase entity) { this.entity = entity; }

}

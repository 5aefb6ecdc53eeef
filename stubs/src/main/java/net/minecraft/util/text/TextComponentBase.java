// Stand-in for the host class net.minecraft.util.text.TextComponentBase (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.text;

import java.util.Collections;
import java.util.Iterator;

/** A text component without siblings or styles: its unformatted text is its own text. */
public abstract class TextComponentBase implements ITextComponent {
    public String func_150260_c() { return func_150261_e(); }
    public Iterator<ITextComponent> iterator() { return Collections.<ITextComponent>singleton(this).iterator(); }
    /**
     * Real toString also lists style and siblings.
     */
    public String toString() { return func_150260_c(); }
}

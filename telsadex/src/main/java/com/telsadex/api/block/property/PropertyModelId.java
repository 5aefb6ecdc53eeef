/*
 * Defines a named Forge unlisted property whose Integer values are accepted only when non-null and
 * at least 1, and are written out as plain decimal text.
 */
package com.telsadex.api.block.property;

import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Unlisted (render-only) property carrying a model's {@code int} id through
 * IExtendedBlockState.
 */
public class PropertyModelId implements IUnlistedProperty<Integer> {

	private final String name;

	public PropertyModelId(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isValid(Integer value) {
		// Null is checked first, so unboxing never throws here; 0 and negative ids fail, while 1
		// passes.
		return value != null && value >= 1;
	}

	@Override
	public Class<Integer> getType() {
		return Integer.class;
	}

	@Override
	public String valueToString(Integer value) {
		return value.toString();
	}
}

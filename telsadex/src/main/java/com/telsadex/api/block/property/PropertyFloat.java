package com.telsadex.api.block.property;

import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Unlisted (render-only) property carrying a float (such as an angle)
 * through IExtendedBlockState.
 */
public class PropertyFloat implements IUnlistedProperty<Float> {

	private final String name;

	public PropertyFloat(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isValid(Float value) {
		// Any value is valid.
		return true;
	}

	@Override
	public Class<Float> getType() {
		return Float.class;
	}

	@Override
	public String valueToString(Float value) {
		// A null value prints as "null", and NaN and infinities print as Java names them.
		return String.valueOf(value);
	}
}

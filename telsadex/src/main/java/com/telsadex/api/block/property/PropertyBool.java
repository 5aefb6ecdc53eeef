package com.telsadex.api.block.property;

import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Unlisted (render-only) property carrying a flag
 * through IExtendedBlockState.
 */
public class PropertyBool implements IUnlistedProperty<Boolean> {

	private final String name;

	public PropertyBool(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isValid(Boolean value) {
		// Both values and null are valid.
		return true;
	}

	@Override
	public Class<Boolean> getType() {
		return Boolean.class;
	}

	@Override
	public String valueToString(Boolean value) {
		// String.valueOf gives the text "null" for a null value.
		return String.valueOf(value);
	}
}

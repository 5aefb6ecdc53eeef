package com.telsadex.api.block.property;

import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Unlisted (render-only) property carrying a texture key, a sprite name or another string
 * through IExtendedBlockState.
 */
public class PropertyString implements IUnlistedProperty<String> {

	private final String name;

	public PropertyString(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isValid(String value) {
		// Any string is valid, and so is null, which the blocks set for an unbound face.
		return true;
	}

	@Override
	public Class<String> getType() {
		return String.class;
	}

	@Override
	public String valueToString(String value) {
		// The value is returned as is, so a null value gives null, not the text "null" as in the
		// other properties.
		return value;
	}
}

package utils;

/**
 * Properties an item can have.
 * 
 *
 */
public enum ItemProperties {
	/**
	 * Declaration order fixes ordinal(), so inserting or reordering constants changes it.
	 */
	TOGGLE, NAME, LORE, PREFIX, SUFIX, MATERIAL, ID, SLOT;
	}

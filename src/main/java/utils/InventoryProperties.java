package utils;

/**
 * Properties an inventory can have.
 * 
 *
 */
public enum InventoryProperties {
	/**
	 * Declaration order fixes ordinal(), so reordering constants changes it.
	 */
	HOLDER, SIZE, HEADER;	
	
}

package me.galvedor.buyhead.commands;

import java.util.HashMap;

/**
 * 
 * Map of the command descriptions whose keys are taken without regard to case
 *
 */
public class CaseInsensitiveMap extends HashMap<String, String>
{
	/**
	 * Stores the value under the lower-cased key.
	 * @param key - Key of the value
	 * @param value - Value to store
	 * @return The value the key held before, or null
	 */
	@Override
	public
	String put(String key, String value)
	{
		return super.put(key.toLowerCase(), value);
	}
	
	/**
	 * @param key - Key of the value, in any case
	 * @return The value stored under the key, or null
	 */
	@Override
	public
	String get(Object key)
	{
		return super.get(((String) key).toLowerCase());
	}
}

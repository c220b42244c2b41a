// Stand-in for Bukkit's org.bukkit.ChatColor (the colours the plugin names).
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only two constants; Bukkit's enum holds every colour and format.
	 */
	RED('c'), WHITE('f');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	private ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "" + COLOR_CHAR + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++)
		{
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1)
			{
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}

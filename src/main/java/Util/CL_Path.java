package Util;

import java.io.File;

/**
 * Paths of the application.
 */
public class CL_Path
{
	/**
	 * Return the application's folder, ending with a separator.
	 */
	public static String getDefault()
	{
		return System.getProperty("user.dir")+File.separator;
	}
}

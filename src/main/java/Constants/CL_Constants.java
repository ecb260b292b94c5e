/*
 * Holds shared Arial fonts; CL_AWT implements this interface to use them without qualification.
 */
package Constants;

import java.awt.Font;

/**
 * Fonts shared by the windows.
 */
public interface CL_Constants
{
	/**
	 * Interface fields are implicitly public static final, so each Font is built once.
	 */
	Font FONT_ARIAL_PLAIN_13 = new Font("Arial", Font.PLAIN, 13);
	Font FONT_ARIAL_BOLD_14  = new Font("Arial", Font.BOLD, 14);
	Font FONT_ARIAL_BOLD_20  = new Font("Arial", Font.BOLD, 20);
	Font FONT_ARIAL_BOLD_24  = new Font("Arial", Font.BOLD, 24);
}

package Application.Model;

import java.util.ResourceBundle;

/**
 * Texts of the windows, by id and language.
 */
public class CL_Translations
{
	/**
	 * Return the text of the id in the language (EN, FR).
	 */
	public static String translateByID(int _iID, String _sLang)
	{
		return ResourceBundle.getBundle("Application.Model.translations").getString(_iID+"."+_sLang);
	}
}

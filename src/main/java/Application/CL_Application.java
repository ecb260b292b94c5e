package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

/**
 * Start of the application.
 */
public class CL_Application
{
	public static String m_sLang = CL_Parameters.get("LANGUAGE");

	/**
	 * Open the main window.
	 */
	public static void main(String[] _args)
	{
		new CL_Controller().setVisible(true);
	}
}

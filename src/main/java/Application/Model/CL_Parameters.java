package Application.Model;

import Util.CL_Path;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Parameters of the application: the shipped defaults, overridden by the values stored in the
 * application's folder.
 */
public class CL_Parameters
{
	private static final Path       m_file       = Paths.get(CL_Path.getDefault()+"parameters.properties");
	private static final Properties m_parameters = load();

	/**
	 * Load the defaults, then the values stored by earlier runs.
	 */
	private static Properties load()
	{
		Properties defaults = new Properties(), parameters = new Properties(defaults);
		try ( InputStream in = CL_Parameters.class.getResourceAsStream("parameters.properties") )
		{
			defaults.load(in);
			if ( Files.exists(m_file) )
			{
				try ( Reader reader = Files.newBufferedReader(m_file) )
				{
					parameters.load(reader);
				}
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return parameters;
	}

	/**
	 * Return the value of a parameter.
	 */
	public static String get(String _sName)
	{
		return m_parameters.getProperty(_sName);
	}

	/**
	 * Set the value of a parameter and store the parameters.
	 */
	public static void set(String _sName, String _sValue)
	{
		m_parameters.setProperty(_sName,_sValue);
		try ( Writer writer = Files.newBufferedWriter(m_file) )
		{
			m_parameters.store(writer,null);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}

package IA;

import Application.Model.CL_Parameters;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Client of the vendor's reference-code service, at the address in the "AI_URL" parameter. The
 * service checks a code, giving its remaining count and days left, and runs the chosen AI.
 */
public class CL_AI
{
	private int           m_iCount    = 0,
	                      m_iDaysLeft = 0;
	private BufferedImage m_image     = null;

	/**
	 * Ask the service for the remaining count and days left of a code, answered as "count;daysLeft".
	 */
	public void countOnLine(String _sAI, String _sCode)
	{
		try ( InputStream in = request("count?ai="+encode(_sAI)+"&code="+encode(_sCode)) )
		{
			String[] values = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().split(";");
			m_iDaysLeft = Integer.parseInt(values[1]);
			m_iCount    = Integer.parseInt(values[0]);
		}
		catch (IOException | RuntimeException e)
		{
			// No answer, a refusal or an unreadable answer leaves the count at 0.
			m_iCount = 0;
		}
	}

	/**
	 * Ask the service to run the AI and model on the instruction; it answers with the image, or
	 * refuses with an HTTP error status.
	 */
	public void imageOnLine(String _sAI, String _sModel, String _sCode, String _sInstruction)
	{
		try ( InputStream in = request("image?ai="+encode(_sAI)+"&model="+encode(_sModel)+"&code="+encode(_sCode)+"&instruction="+encode(_sInstruction)) )
		{
			m_image = ImageIO.read(in);
		}
		catch (IOException e)
		{
			// No answer, or a refusal: no image.
		}
	}

	/**
	 * Open the answer of the service to a request.
	 */
	private InputStream request(String _sRequest) throws IOException
	{
		return new URL(CL_Parameters.get("AI_URL")+_sRequest).openStream();
	}

	/**
	 * Encode a value for the request.
	 */
	private static String encode(String _sValue)
	{
		return URLEncoder.encode(_sValue, StandardCharsets.UTF_8);
	}

	/**
	 * Return the remaining count.
	 */
	public int getCount()
	{
		return m_iCount;
	}

	/**
	 * Return the days left, out of 365.
	 */
	public int getDaysLeft()
	{
		return m_iDaysLeft;
	}

	/**
	 * Return the image of the last run, or null.
	 */
	public BufferedImage getImage()
	{
		return m_image;
	}
}

package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Factory of the common components.
 */
public class CL_AWT
implements CL_Constants
{
	/**
	 * Create a text button 120 wide whose clicks go to the listener.
	 */
	public static JButton createButton120(ActionListener _listener, String _sText)
	{
		return createButton(_listener, _sText, 120, 32);
	}

	/**
	 * Create a 32x32 button whose clicks go to the listener.
	 */
	public static JButton createButton32x32(ActionListener _listener, String _sText)
	{
		return createButton(_listener, _sText, 32, 32);
	}

	/**
	 * Create a button of the given size whose clicks go to the listener.
	 */
	private static JButton createButton(ActionListener _listener, String _sText, int _iWidth, int _iHeight)
	{
		JButton btn = new JButton(_sText);
		btn.setFont(FONT_ARIAL_PLAIN_13);
		btn.setPreferredSize(new Dimension(_iWidth,_iHeight));
		btn.addActionListener(_listener);
		return btn;
	}

	/**
	 * Create a text field 500x32.
	 */
	public static JTextField createTextField500x32()
	{
		JTextField txt = new JTextField();
		txt.setFont(FONT_ARIAL_PLAIN_13);
		txt.setPreferredSize(new Dimension(500,32));
		return txt;
	}
}

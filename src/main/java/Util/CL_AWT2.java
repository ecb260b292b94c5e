package Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Factory of the labels.
 */
public class CL_AWT2
{
	/**
	 * Create a label of the given font, color, size and horizontal alignment.
	 */
	public static JLabel createLabel(Font _font, Color _color, int _iWidth, int _iHeight, int _iHorizontalAlignment, String _sText)
	{
		JLabel lbl = new JLabel(_sText);
		lbl.setFont(_font);
		lbl.setForeground(_color);
		lbl.setPreferredSize(new Dimension(_iWidth,_iHeight));
		lbl.setHorizontalAlignment(_iHorizontalAlignment);
		return lbl;
	}
}

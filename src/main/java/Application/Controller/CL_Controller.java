package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import IA.CL_AI;
import IA.CL_AIDialog;
import IA.CL_AIOptionsDialog;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Main window: a button that opens the AI dialog, and the image that the AI run brings back.
 */
public class CL_Controller 
extends JFrame
implements ActionListener
{
	private static final long serialVersionUID = 1L;

	private CL_AIDialog        m_dlgAI        = null;
	private CL_AIOptionsDialog m_dlgAIOptions = null;
	private JButton            m_btnAI        = null;
	private JLabel             m_lblImage     = null;

	/**
	 * CTOR
	 */
	public CL_Controller()
	{
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnAI = CL_AWT.createButton120(this, CL_Translations.translateByID(89,CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(m_lblImage = new JLabel()), BorderLayout.CENTER);
		setSize(800,600);

		m_dlgAI        = new CL_AIDialog(this);
		m_dlgAIOptions = new CL_AIOptionsDialog(this);
	}

	/**
	 * Run the chosen AI on the saved instruction and show the image it brings back.
	 */
	public void aiApply()
	{
		String sModel = "";
		if ( m_dlgAIOptions.isGeminiFlashImage() ) sModel = "gemini-X-flash-image";
		else if ( m_dlgAIOptions.isGrokImage() ) sModel = "grok-image-X";
		else if ( m_dlgAIOptions.isMistralAIFlux() ) sModel = "mistral-flux-X";
		else if ( m_dlgAIOptions.isDallE2() ) sModel = "dall-e2";
		else if ( m_dlgAIOptions.isDallE3() ) sModel = "dall-e3";

		CL_AI ai = new CL_AI();
		ai.imageOnLine(m_dlgAIOptions.getIAText(),sModel,m_dlgAIOptions.getESREf(),CL_Parameters.get("INSTRUCTION_AI"));
		if ( ai.getImage() != null )
		{
			m_lblImage.setIcon(new ImageIcon(ai.getImage()));
		}
		// The remaining count after the run.
		ai.countOnLine(m_dlgAIOptions.getIAText(),m_dlgAIOptions.getESREf());
		m_dlgAIOptions.setCount(""+ai.getCount());
	}

	/**
	 * Listen on actions performed on the differents componants.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if ( e.getSource() == m_btnAI )
		{
			m_dlgAI.setLocationRelativeTo(this);
			m_dlgAI.setVisible( true );
		}
	}

	/**
	 * Return the AI dialog.
	 */
	public CL_AIDialog getAIDialog()
	{
		return m_dlgAI;
	}

	/**
	 * Return the AI options dialog.
	 */
	public CL_AIOptionsDialog getTranslateAIOptionsDialog()
	{
		return m_dlgAIOptions;
	}
}

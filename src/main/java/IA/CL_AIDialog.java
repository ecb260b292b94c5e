/*
 * Shows a modal dialog that takes a free-text AI instruction, stores it under the INSTRUCTION_AI
 * parameter and then calls the controller's aiApply, but only once a reference code is present.
 * The constructor builds a single row holding a text field, a run button and an options button. It
 * then loads the stored instruction and leaves the dialog hidden. Both buttons go through
 * actionPerformed. When the options dialog from the controller holds no reference code, the run
 * button opens that dialog instead of running. The options dialog switches the instruction field
 * on and off through setInructionAIEnabled.
 */
package IA;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_AIDialog 
extends JDialog
implements CL_Constants, ActionListener, Serializable
{

	private static final long serialVersionUID 		 = 4790804931016682934L;
	
	/**
	 * Provides the options dialog, centres dialogs on its window and receives the aiApply call.
	 */
	private CL_Controller    m_controller            = null;
	private JTextField  	 m_txtInstructionAI         = null;
	private JButton 		 m_btnSave = null, m_btnOptions = null;
	
	
	/**
	 * CTOR
	 */
	public CL_AIDialog(CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(89,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage("Images/ampoule.png"));
		setModal(true);	
		m_controller=_controller;		
		
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 10;
		c.ipady = 10;

		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(m_txtInstructionAI = CL_AWT.createTextField500x32(),c);	
		// The field starts enabled only when the stored ESREF parameter is non-empty. The options
		// dialog later enables or disables it as a code is validated or cleared.
		m_txtInstructionAI.setEnabled(!CL_Parameters.get("ESREF").equals(""));
		
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_btnSave = CL_AWT.createButton32x32(this,""),c);

		c.gridx = 2;
		c.gridy = 0;
		pnlC.add(m_btnOptions = CL_AWT.createButton32x32(this,""),c);
		m_btnSave.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/run.png"));
		m_btnOptions.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/options.png"));

		// Main content area.
		getContentPane().add(pnlC, BorderLayout.CENTER );

		// Restore values
		restoreParameters();

		// Pack content
		pack();
		setResizable(false);

		// Set location relative to parent window.
		setLocationRelativeTo(_controller);
		
		// The dialog is built hidden and nothing in this class shows it, so callers must make it
		// visible.
		setVisible(false);
	}
	
	/**
	 * Retreive defaults values from the parameters.
	 */
	private void restoreParameters()
	{
		m_txtInstructionAI.setText(CL_Parameters.get("INSTRUCTION_AI"));
	}

	/**
	 * Store current values into the parameters.
	 */
	private void updateParameters()
	{
		CL_Parameters.set("INSTRUCTION_AI",m_txtInstructionAI.getText());
	}
	
	/**
	 * Check data consistency.
	 * @return boolean
	 */
	private boolean controlsOK()
	{
		// The background is reset to white first, so a field turned red by an earlier failed check
		// goes back to normal once it has text. Empty text turns it red and blocks the save.
		m_txtInstructionAI.setBackground(Color.white);
		if ( m_txtInstructionAI.getText().equals("") )
		{
			m_txtInstructionAI.setBackground(Color.red);
			return false;
		}
		return true;
	}
	
	/**
	 * Listen on actions performed on the differents componants.
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// ---------------------
		// Save
		// ---------------------
		if ( e.getSource() == m_btnSave )
		{
			// The code is read from the options dialog's live field, not from the stored ESREF
			// parameter, so a code typed there counts even before the options are saved.
			if ( !m_controller.getTranslateAIOptionsDialog().getESREf().equals("") )
			{
				if ( controlsOK() ) 
				{
					// The instruction is stored and the dialog hidden before aiApply runs, so the
					// INSTRUCTION_AI parameter already holds the new text when the controller is
					// called.
					updateParameters();
					setVisible( false );
					m_controller.aiApply();
				}
			}
			else
			{
				// With no reference code, the run button falls back to opening the options dialog,
				// centred on the controller's window.
				m_controller.getTranslateAIOptionsDialog().setLocationRelativeTo(m_controller);
				m_controller.getTranslateAIOptionsDialog().setVisible( true );
			}	
		}
		// ---------------------
		// Options
		// ---------------------
		else if ( e.getSource() == m_btnOptions )
		{
			m_controller.getTranslateAIOptionsDialog().setLocationRelativeTo(m_controller);
			m_controller.getTranslateAIOptionsDialog().setVisible( true );			
		}
	}	
	

	/**
	 * Enable or disable the AI instruction field
	 */
	public void setInructionAIEnabled(boolean _isValue)
	{
		m_txtInstructionAI.setEnabled(_isValue);
	}
	
	/**
	 * Get instruction IA
	 */
	public String getInstructionAI()
	{
		return m_txtInstructionAI.getText();
	}
	
}

/*
 * Shows a modal options dialog for the AI feature with two settings: a reference code (ESREF),
 * checked online for a remaining count, and a provider picked from a combo box. The constructor
 * builds the count row with its anonymous listeners, then the provider row. restoreParameters
 * loads ESREF and AI_SELECTION and, when a code is stored, queries CL_AI at once to decide whether
 * the code stays locked. Validating or clearing the code also enables or disables the instruction
 * field of the controller's AI dialog. Save writes both values back, and other code reads the
 * chosen provider through the is... methods and getIAText.
 */
package IA;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_AIOptionsDialog 
extends JDialog 
implements CL_Constants, ActionListener, Serializable
{

	private static final long serialVersionUID 		 = 4790804931016682934L;
	
	private JTextField  	 m_txtESREF         = null;

	/**
	 * The count buttons act as a toggle. Every handler enables exactly one of m_btnSaveCount and
	 * m_btnCancelCount, and the code field is editable exactly when the validate button is
	 * enabled.
	 */
	private JButton	 		 m_btnSave          = null,
			 				 m_btnCancel 		= null,
			 				 m_btnSaveCount     = null,
			 				 m_btnCancelCount   = null,
			 				 m_btnBrowse        = null;	

	private JLabel   		 m_lblCount         = null;
	
	private JComboBox		 m_cboIA            = null;

	/**
	 * CTOR
	 */
	public CL_AIOptionsDialog(final CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(90,CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/easyiconmaker.gif"));
		setModal(true);	


		JPanel pnlTranslate = new JPanel();
		pnlTranslate.setLayout(new GridBagLayout());
		
		GridBagConstraints d = new GridBagConstraints();
		d.anchor = GridBagConstraints.WEST;

		

		JPanel pnlCount = new JPanel();
		pnlCount.setBorder( BorderFactory.createMatteBorder(1,5,1,1,Color.MAGENTA) );
		
		pnlCount.setLayout( new GridBagLayout());
	
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;

		c.gridx = 0;
		c.gridy = 0;
		JLabel lbl1 = null;
		pnlCount.add(lbl1=new JLabel(CL_Translations.translateByID(91,CL_Application.m_sLang)),c);
		lbl1.setFont(FONT_ARIAL_BOLD_20);	
		lbl1.setForeground(Color.MAGENTA);
		
		
		c.gridx = 1;
		c.gridy = 0;
		pnlCount.add(m_txtESREF = new JTextField(),c);
		m_txtESREF.setFont(FONT_ARIAL_BOLD_24);	
		m_txtESREF.setPreferredSize(new Dimension(300,32));

		c.gridx = 2;
		c.gridy = 0;
		pnlCount.add(m_btnSaveCount=new JButton(),c);
		m_btnSaveCount.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/ok2.png"));
		m_btnSaveCount.setPreferredSize(new Dimension(32,32));
		m_btnSaveCount.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// A fresh CL_AI queries the count for the first word of the selected entry
				// together with the typed code. A positive count locks the code and shows, for
				// example, "> 12 (200/365)" built from getCount and getDaysLeft. A count of zero
				// clears the code and reopens entry. The AI dialog is fetched from the controller
				// when the button is clicked, so it must exist by then.
				CL_AI ai = new CL_AI();
				ai.countOnLine(getIAText(),m_txtESREF.getText());
				if ( ai.getCount()>0 )
				{
					m_lblCount.setText("> "+ai.getCount()+" ("+ai.getDaysLeft()+"/365)");
					m_txtESREF.setEnabled(false);
					m_btnSaveCount.setEnabled(false);
					m_btnCancelCount.setEnabled(true);
					_controller.getAIDialog().setInructionAIEnabled(true);
				}
				else
				{
					m_lblCount.setText("> 0");
					m_txtESREF.setText("");
					m_txtESREF.setEnabled(true);
					m_btnSaveCount.setEnabled(true);
					m_btnCancelCount.setEnabled(false);
					_controller.getAIDialog().setInructionAIEnabled(false);
				}
				ai=null;
			}
			
		});

		c.gridx = 3;
		c.gridy = 0;
		pnlCount.add(m_btnCancelCount=new JButton(),c);		
		m_btnCancelCount.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/cancel2.png"));
		m_btnCancelCount.setPreferredSize(new Dimension(32,32));
		m_btnCancelCount.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// Clearing empties only the field. The ESREF parameter keeps its old value until
				// Save runs updateParameters.
				m_lblCount.setText("> 0");
				m_txtESREF.setText("");
				m_txtESREF.setEnabled(true);
				m_btnSaveCount.setEnabled(true);
				m_btnCancelCount.setEnabled(false);
				_controller.getAIDialog().setInructionAIEnabled(false);
			}
		});
		
		
		c.gridx = 1;
		c.gridy = 1;
		pnlCount.add(m_lblCount = new JLabel("> 0"),c);
		m_lblCount.setFont(FONT_ARIAL_BOLD_20);		
		m_lblCount.setForeground(Color.MAGENTA);

		c.gridx = 3;
		c.gridy = 1;
		pnlCount.add(m_btnBrowse=new JButton(),c);		
		m_btnBrowse.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/browse2.png"));
		m_btnBrowse.setPreferredSize(new Dimension(32,32));
		m_btnBrowse.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
	            // Desktop.getDesktop throws UnsupportedOperationException where desktop
	            // integration is missing. Where it is present, browsing is checked before the page
	            // is opened, and the current language code is appended as a query parameter.
	            // Failures to build or open the address are only printed.
	            Desktop desktop = Desktop.getDesktop();
	            if ( desktop.isSupported(Desktop.Action.BROWSE) )
	            {
	                URI uri;
					try 
					{
						uri = new URI("https://www.vendor-site.example/translation-international-artificial-intelligence/ia_translation.aspx?LANGUAGE="+CL_Application.m_sLang);
					     
						desktop.browse(uri);
					} 
					catch (URISyntaxException e1) 
					{
						e1.printStackTrace();
					} 
					catch (IOException e1) 
					{
						e1.printStackTrace();
					}
	            }
			}
		});		
		
		
		
		
		d.gridx = 0;
		d.gridy = 0;
		// The count panel spans three columns above the provider row. Nothing sits in rows 1 to 3,
		// so the blank labels in rows 4 and 6 only add vertical space.
		d.gridwidth=3;
		pnlTranslate.add(pnlCount,d);

		
	
		d.gridx = 0;
		d.gridy = 4;
		d.gridwidth=1;
		pnlTranslate.add(new JLabel(" "),d);	
		
		d.gridx = 0;
		d.gridy = 5;
		d.gridwidth=1;
		pnlTranslate.add( CL_AWT2.createLabel(FONT_ARIAL_BOLD_14, Color.BLACK, 30, 25, JLabel.LEFT,"AI"), d );	
			
		d.gridx = 1;
		d.gridy = 5;
		d.gridwidth=1;
		pnlTranslate.add(m_cboIA = new JComboBox(),d);
		m_cboIA.setFont(FONT_ARIAL_BOLD_14);
		// The order of the entries is a contract. Index 0 is a blank placeholder that Save
		// rejects, and indices 1 to 5 are the values the is... methods test and AI_SELECTION
		// stores. Inserting or reordering entries therefore changes what those methods return and
		// what a stored selection means.
		m_cboIA.addItem(" ");
		m_cboIA.addItem("GEMINI gemini-X-flash-image (https://gemini.google.com/)");
		m_cboIA.addItem("GROK grok-image-X (https://grok.com/)");
		m_cboIA.addItem("MISTRALAI mistral-flux-X (https://mistral.ai/)");
		m_cboIA.addItem("OPENAI dall-e2 (https://platform.openai.com/)");
		m_cboIA.addItem("OPENAI dall-e3 (https://platform.openai.com/)");
		
		d.gridx = 0;
		d.gridy = 6;
		d.gridwidth=1;
		pnlTranslate.add(new JLabel(" "),d);				
		
		
		
		getContentPane().add(pnlTranslate, BorderLayout.CENTER );

	
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave  	= CL_AWT.createButton120( this, CL_Translations.translateByID(22,CL_Application.m_sLang)) );	
		pnlButtons.add(m_btnCancel  = CL_AWT.createButton120( this, CL_Translations.translateByID(20,CL_Application.m_sLang)) );
		getContentPane().add(pnlButtons, BorderLayout.SOUTH );

		// This must run after the combo is filled, because it selects an index in the combo and
		// may read the selected entry through getIAText.
		restoreParameters();
		
		pack();
		setResizable( false );
		setLocationRelativeTo(_controller);
		setVisible(false);
	}
	
	/**
	 * Retreive defaults values from the parameters.
	 */
	private void restoreParameters()
	{
		m_txtESREF.setText(CL_Parameters.get("ESREF"));
		// AI_SELECTION holds the combo index as decimal text, as written by updateParameters. A
		// value that is not an integer makes parseInt throw.
		m_cboIA.setSelectedIndex(Integer.parseInt(CL_Parameters.get("AI_SELECTION")));
		
		// An empty stored code leaves entry open. Otherwise the code is locked at once and checked
		// online again, and a zero count unlocks and clears it. These are the same outcomes as the
		// validate button, except that the AI dialog's field is not touched here.
		if ( m_txtESREF.getText().equals("") )
		{
			m_txtESREF.setEnabled(true);
			m_btnSaveCount.setEnabled(true);
			m_btnCancelCount.setEnabled(false);			
		}
		else
		{
			m_txtESREF.setEnabled(false);
			m_btnSaveCount.setEnabled(false);
			m_btnCancelCount.setEnabled(true);			
			CL_AI ai = new CL_AI();
			ai.countOnLine(getIAText(),m_txtESREF.getText());
			if ( ai.getCount()>0 )
			{
				m_lblCount.setText("> "+ai.getCount()+" ("+ai.getDaysLeft()+"/365)");
				m_txtESREF.setEnabled(false);
			}
			else
			{
				m_lblCount.setText("> 0");
				m_txtESREF.setText("");
				m_txtESREF.setEnabled(true);
				m_btnSaveCount.setEnabled(true);
				m_btnCancelCount.setEnabled(false);
			}
			ai=null;
		}
	}

	/**
	 * Store current values into the parameters.
	 */
	private void updateParameters()
	{
		CL_Parameters.set("ESREF",m_txtESREF.getText());
		// The index is stored as text, so index 4 becomes "4", which restoreParameters parses
		// back.
		CL_Parameters.set("AI_SELECTION",""+m_cboIA.getSelectedIndex());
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
			// Index 0 is the blank entry: the combo turns red and the dialog stays open without
			// storing anything. The white reset clears a red mark left by an earlier attempt.
			m_cboIA.setBackground(Color.WHITE);
			if ( m_cboIA.getSelectedIndex()==0 ) 
			{
				m_cboIA.setBackground(Color.RED);
				return;
			}			
			updateParameters();
			setVisible( false );
		}
		// ---------------------
		// Cancel
		// ---------------------
		else if ( e.getSource() == m_btnCancel )
		{
			// Cancel only hides the dialog. Edits stay in the fields, so getESREf and the is...
			// methods still see them even though nothing was stored.
			setVisible( false );	
		}
	}	
	
	/**
	 * Return the reference unique code.
	 */
	public String getESREf()
	{
		// Returns the live field text, so a code that was typed but not saved, or one just
		// cleared, is returned as it stands.
		return m_txtESREF.getText();
	}
	
	/**
	 * Set the count label
	 */
	public void setCount(String _sValue)
	{
		m_lblCount.setText("> "+_sValue);
	}	


	/**
	 * Test if AI is gemini flash image
	 */
	public boolean isGeminiFlashImage()
	{
		// Tests a fixed combo position, so the result is right only while the entry order set in
		// the constructor is unchanged.
		if ( m_cboIA.getSelectedIndex() == 1 ) return true;
		return false;
	}
	
	/**
	 * Test if AI is grok image
	 */
	public boolean isGrokImage()
	{
		if ( m_cboIA.getSelectedIndex() == 2 ) return true;
		return false;
	}	
	
	/**
	 * Test if AI is mistralalai flux
	 */
	public boolean isMistralAIFlux()
	{
		if ( m_cboIA.getSelectedIndex() == 3 ) return true;
		return false;
	}	

	/**
	 * Test if AI is dall-e2
	 */
	public boolean isDallE2()
	{
		if ( m_cboIA.getSelectedIndex() == 4 ) return true;
		return false;
	}	
	/**
	 * Test if AI is dall-e3
	 */
	public boolean isDallE3()
	{
		if ( m_cboIA.getSelectedIndex() == 5 ) return true;
		return false;
	}		
	
	
	/**
	 * Return the first word of the selected AI entry
	 */
	public String getIAText()
	{
		// Returns the text before the first space, so an entry "ABC def (x)" gives "ABC". The
		// blank entry at index 0 gives an empty string, because its first space is at position 0.
		// With no selection, getSelectedItem returns null and this call throws.
		return m_cboIA.getSelectedItem().toString().substring(0,m_cboIA.getSelectedItem().toString().indexOf(" "));
	}
}

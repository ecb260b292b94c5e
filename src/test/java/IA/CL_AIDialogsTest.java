package IA;

import static org.junit.Assert.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The two dialogs, joined through the main window as main() joins them, against a service that
 * the test starts on localhost: it accepts the code "ABC" (count 120, 200 days left) and refuses
 * every other.
 */
public class CL_AIDialogsTest
{
	private HttpServer         m_server     = null;
	private String             m_sLastImage = null;
	private CL_Controller      m_controller = null;
	private CL_AIDialog        m_dlgAI      = null;
	private CL_AIOptionsDialog m_dlgOptions = null;

	/**
	 * Start the service, reset the parameters and open the main window.
	 */
	@Before
	public void setUp() throws Exception
	{
		m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		m_server.createContext("/", _exchange ->
		{
			String sQuery = _exchange.getRequestURI().getRawQuery();
			boolean isImage = _exchange.getRequestURI().getPath().equals("/image");
			if ( isImage ) m_sLastImage = sQuery;
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			if ( isImage ) ImageIO.write(new BufferedImage(2,2,BufferedImage.TYPE_INT_RGB), "png", answer);
			else answer.writeBytes("120;200".getBytes());
			if ( Arrays.asList(sQuery.split("&")).contains("code=ABC") )
			{
				_exchange.sendResponseHeaders(200, answer.size());
				answer.writeTo(_exchange.getResponseBody());
			}
			else _exchange.sendResponseHeaders(403, -1);
			_exchange.close();
		});
		m_server.start();
		CL_Parameters.set("AI_URL","http://localhost:"+m_server.getAddress().getPort()+"/");
		CL_Parameters.set("ESREF","");
		CL_Parameters.set("AI_SELECTION","0");
		CL_Parameters.set("INSTRUCTION_AI","");
		m_controller = new CL_Controller();
		m_dlgAI      = m_controller.getAIDialog();
		m_dlgOptions = m_controller.getTranslateAIOptionsDialog();
	}

	/**
	 * Stop the service.
	 */
	@After
	public void tearDown()
	{
		m_server.stop(0);
	}

	/**
	 * Return a private field.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T get(Object _object, String _sField) throws Exception
	{
		Field field = _object.getClass().getDeclaredField(_sField);
		field.setAccessible(true);
		return (T) field.get(_object);
	}

	/**
	 * Click a button on the event thread, returning while a modal dialog it opens is showing.
	 */
	private static void clickShowing(JButton _btn, Window _window) throws Exception
	{
		SwingUtilities.invokeLater(_btn::doClick);
		for ( int i = 0; i < 100 && !_window.isShowing(); i++ ) Thread.sleep(50);
		assertTrue(_window.isShowing());
	}

	/**
	 * The options button opens the options dialog; Save with the blank AI keeps it open.
	 */
	@Test
	public void optionsButtonOpensDialogAndSaveRefusesBlankAI() throws Exception
	{
		clickShowing(get(m_dlgAI,"m_btnOptions"), m_dlgOptions);
		((JTextField)get(m_dlgOptions,"m_txtESREF")).setText("XYZ");
		SwingUtilities.invokeAndWait(((JButton)get(m_dlgOptions,"m_btnSave"))::doClick);
		assertTrue(m_dlgOptions.isShowing());
		assertEquals(Color.RED, ((JComboBox<?>)get(m_dlgOptions,"m_cboIA")).getBackground());
		assertEquals("", CL_Parameters.get("ESREF"));
		m_dlgOptions.setVisible(false);
	}

	/**
	 * Save with a provider stores the code and the choice, which a new dialog restores and
	 * rechecks; Cancel stores nothing.
	 */
	@Test
	public void optionsSaveStoresAndCancelDoesNot() throws Exception
	{
		((JComboBox<?>)get(m_dlgOptions,"m_cboIA")).setSelectedIndex(1);
		((JTextField)get(m_dlgOptions,"m_txtESREF")).setText("XYZ");
		((JButton)get(m_dlgOptions,"m_btnCancel")).doClick();
		assertEquals("", CL_Parameters.get("ESREF"));
		assertEquals("0", CL_Parameters.get("AI_SELECTION"));

		((JTextField)get(m_dlgOptions,"m_txtESREF")).setText("ABC");
		((JButton)get(m_dlgOptions,"m_btnSave")).doClick();
		assertEquals("ABC", CL_Parameters.get("ESREF"));
		assertEquals("1", CL_Parameters.get("AI_SELECTION"));
		CL_AIOptionsDialog restored = new CL_AIOptionsDialog(m_controller);
		assertEquals("ABC", restored.getESREf());
		assertTrue(restored.isGeminiFlashImage());
		assertEquals("> 120 (200/365)", ((JLabel)get(restored,"m_lblCount")).getText());
	}

	/**
	 * A stored code refused by its recheck leaves the code free to be checked again.
	 */
	@Test
	public void storedCodeRefusedAtRecheck() throws Exception
	{
		CL_Parameters.set("ESREF","BAD");
		CL_AIOptionsDialog restored = new CL_AIOptionsDialog(m_controller);
		assertEquals("> 0", ((JLabel)get(restored,"m_lblCount")).getText());
		assertEquals("", restored.getESREf());
		assertTrue(((JTextField)get(restored,"m_txtESREF")).isEnabled());
		assertTrue(((JButton)get(restored,"m_btnSaveCount")).isEnabled());
		assertFalse(((JButton)get(restored,"m_btnCancelCount")).isEnabled());
	}

	/**
	 * The check: refused, then accepted, then dropped.
	 */
	@Test
	public void checkRefusedAcceptedAndDropped() throws Exception
	{
		JTextField txtCode = get(m_dlgOptions,"m_txtESREF");
		JTextField txtInstruction = get(m_dlgAI,"m_txtInstructionAI");
		JLabel lblCount = get(m_dlgOptions,"m_lblCount");
		JButton btnCheck = get(m_dlgOptions,"m_btnSaveCount");
		((JComboBox<?>)get(m_dlgOptions,"m_cboIA")).setSelectedIndex(4);

		txtCode.setText("BAD");
		btnCheck.doClick();
		assertEquals("> 0", lblCount.getText());
		assertEquals("", txtCode.getText());
		assertTrue(txtCode.isEnabled());
		assertFalse(txtInstruction.isEnabled());

		txtCode.setText("ABC");
		btnCheck.doClick();
		assertEquals("> 120 (200/365)", lblCount.getText());
		assertFalse(txtCode.isEnabled());
		assertFalse(btnCheck.isEnabled());
		assertTrue(txtInstruction.isEnabled());

		((JButton)get(m_dlgOptions,"m_btnCancelCount")).doClick();
		assertEquals("> 0", lblCount.getText());
		assertEquals("", txtCode.getText());
		assertTrue(btnCheck.isEnabled());
		assertFalse(txtInstruction.isEnabled());
	}

	/**
	 * Run with a code and an empty instruction: the field turns red and nothing runs.
	 */
	@Test
	public void runRefusesEmptyInstruction() throws Exception
	{
		((JTextField)get(m_dlgOptions,"m_txtESREF")).setText("ABC");
		((JButton)get(m_dlgAI,"m_btnSave")).doClick();
		assertEquals(Color.red, ((JTextField)get(m_dlgAI,"m_txtInstructionAI")).getBackground());
		assertNull(m_sLastImage);
	}

	/**
	 * The main window's button opens the AI dialog, whose run stores the instruction, hides the
	 * dialog and runs the AI: refused, then accepted with the image shown in the main window.
	 */
	@Test
	public void runStoresInstructionAndShowsImage() throws Exception
	{
		JTextField txtCode = get(m_dlgOptions,"m_txtESREF");
		JButton btnRun = get(m_dlgAI,"m_btnSave");
		JLabel lblImage = get(m_controller,"m_lblImage");
		((JComboBox<?>)get(m_dlgOptions,"m_cboIA")).setSelectedIndex(5);
		((JTextField)get(m_dlgAI,"m_txtInstructionAI")).setText("a red cat");

		txtCode.setText("BAD");
		clickShowing(get(m_controller,"m_btnAI"), m_dlgAI);
		SwingUtilities.invokeAndWait(btnRun::doClick);
		assertFalse(m_dlgAI.isShowing());
		assertEquals("a red cat", CL_Parameters.get("INSTRUCTION_AI"));
		assertEquals("> 0", ((JLabel)get(m_dlgOptions,"m_lblCount")).getText());
		assertNull(lblImage.getIcon());

		txtCode.setText("ABC");
		SwingUtilities.invokeAndWait(btnRun::doClick);
		assertEquals("ai=OPENAI&model=dall-e3&code=ABC&instruction=a+red+cat", m_sLastImage);
		assertEquals(2, lblImage.getIcon().getIconWidth());
		assertEquals("> 120", ((JLabel)get(m_dlgOptions,"m_lblCount")).getText());
	}

	/**
	 * Translations in both languages.
	 */
	@Test
	public void translateByIDInBothLanguages()
	{
		assertEquals("Cancel", CL_Translations.translateByID(20,"EN"));
		assertEquals("Annuler", CL_Translations.translateByID(20,"FR"));
		assertEquals("Code de référence :", CL_Translations.translateByID(91,"FR"));
	}
}

/*
 * The XML load and export jobs, through TrenServiceImpl as Main creates it, against the real
 * database, with input and output files in a temporary folder.
 */
package es.pelvarex.red.metro.anp.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static es.pelvarex.red.metro.anp.service.DatosPrueba.msg;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.TrenDAO;
import es.pelvarex.red.metro.anp.dao.impl.TrenDAOImpl;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Tren;
import es.pelvarex.red.metro.anp.service.impl.TrenServiceImpl;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class TrenServiceTest {

	@TempDir
	Path carpeta;

	private final TrenService servicio = new TrenServiceImpl();
	private final TrenDAO trenDAO = new TrenDAOImpl();

	/**
	 * Color, line and depot 9001 exist so that trains in the input can point at them.
	 */
	@BeforeEach
	void preparar() throws Exception {
		DatosPrueba.limpiar();
		DatosPrueba.crearLineaYCochera();
	}

	@AfterEach
	void limpiar() throws Exception {
		// Both file settings may have been set as system properties by a test, so both are
		// cleared.
		System.clearProperty("fichero.trenes.entrada");
		System.clearProperty("fichero.trenes.salida");
		DatosPrueba.limpiar();
	}

	/**
	 * The id is taken as text, so a test can also pass a value that is not a number.
	 */
	private static String tren(String id, String cuerpo) {
		return "<tren id=\"" + id + "\">" + cuerpo + "</tren>";
	}

	private static String campos(String modelo, String anyo, String cochera, String linea) {
		// The constructora is always the same; the other four fields come from the caller.
		return "<modelo>" + modelo + "</modelo><constructora>Talleres Prueba</constructora><anyo>" + anyo
				+ "</anyo><cochera>" + cochera + "</cochera><linea>" + linea + "</linea>";
	}

	private void entrada(String... trenes) throws Exception {
		// The trains are wrapped in red_metro and trenes, the structure the load expects.
		DatosPrueba.fichero(carpeta, "fichero.trenes.entrada",
				"<red_metro><trenes>" + String.join("", trenes) + "</trenes></red_metro>");
	}

	@Test
	void cargaLosTrenesValidosEInformaDeLosDemas() throws Exception {
		entrada(tren("9001", campos("Serie P", "2012", "9001", "9001")),
				tren("9001", campos("Serie P", "2013", "9001", "9001")),
				tren("9002", campos("Serie P", "2012", "9999", "9001")),
				tren("9003", campos("Serie P", "2012", "9001", "9999")));

		List<String> informe = servicio.cargarTrenesDesdeXML();

		assertEquals(List.of(msg("msg.tren.insertado", 9001, "Serie P"),
				msg("msg.tren.yaExiste", 9001),
				msg("msg.tren.sinCochera", 9002, 9999),
				msg("msg.tren.sinLinea", 9003, 9999)), informe);
		Tren leido = trenDAO.findById(9001);
		assertEquals("Serie P", leido.getModelo());
		assertEquals("Talleres Prueba", leido.getEmpresaConstructora());
		// The XML gives only a year. Month and day come from the settings, so 2012 becomes 2012
		// with the configured month and day.
		assertEquals(LocalDate.of(2012, Integer.parseInt(ConfigConexion.get("tren.fecha.mes")),
				Integer.parseInt(ConfigConexion.get("tren.fecha.dia"))), leido.getFechaIncorporacion());
		assertEquals(9001, leido.getCodCochera());
		assertEquals(9001, leido.getCodLinea());
		// Rejected trains leave no row behind.
		assertNull(trenDAO.findById(9002));
		assertNull(trenDAO.findById(9003));
	}

	@Test
	void exportaLosTrenesConSuLineaYColor() throws Exception {
		// The inserted train has the date 2010-01-01, and only the year 2010 is expected in the
		// output.
		DatosPrueba.crearTren(9001);
		Path salida = carpeta.resolve("salida.xml");
		// The output path is set directly, because the file is written by the job and not prepared
		// in advance.
		System.setProperty("fichero.trenes.salida", salida.toString());

		String mensaje = servicio.exportarTrenesAXml();

		// The count comes from findAll, because the export covers every train in the table and not
		// only the test rows.
		assertEquals(msg("msg.xmlout.generado", salida, trenDAO.findAll().size()), mensaje);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(salida.toFile());
		XPath xpath = XPathFactory.newInstance().newXPath();
		// The train is selected by its id attribute. Line and colour are nested inside it with
		// their own id attributes, and the colour's hex value is an attribute too.
		String tren = "/red_metro/trenes/tren[@id='9001']";
		assertEquals("Serie Prueba", xpath.evaluate(tren + "/modelo", doc));
		assertEquals("2010", xpath.evaluate(tren + "/anyo", doc));
		assertEquals("9001", xpath.evaluate(tren + "/cochera", doc));
		assertEquals("9001", xpath.evaluate(tren + "/linea/@id", doc));
		assertEquals("Prueba Norte - Prueba Sur", xpath.evaluate(tren + "/linea/nombre", doc));
		assertEquals("9001", xpath.evaluate(tren + "/linea/color/@id", doc));
		assertEquals("#800080", xpath.evaluate(tren + "/linea/color/@hex", doc));
		assertEquals("Morado", xpath.evaluate(tren + "/linea/color/descripcion", doc));
	}

	@Test
	void unXmlDefectuosoAbortaLaCargaEntera() throws Exception {
		String bueno = tren("9001", campos("Serie P", "2012", "9001", "9001"));

		// A root without a trenes element is rejected as a whole.
		DatosPrueba.fichero(carpeta, "fichero.trenes.entrada", "<red_metro><otros>" + bueno + "</otros></red_metro>");
		assertEquals(msg("msg.xml.sinTrenes"),
				assertThrows(RedMetroException.class, servicio::cargarTrenesDesdeXML).getMessage());

		// The second train lacks modelo; the message carries its id as text and the missing tag's
		// name.
		entrada(bueno, tren("9002", "<constructora>X</constructora><anyo>2012</anyo><cochera>9001</cochera><linea>9001</linea>"));
		assertEquals(msg("msg.xml.etiqueta", "9002", "modelo"),
				assertThrows(RedMetroException.class, servicio::cargarTrenesDesdeXML).getMessage());

		// "uno" is not a number, so cochera fails to parse.
		entrada(bueno, tren("9002", campos("Serie P", "2012", "uno", "9001")));
		assertEquals(msg("msg.xml.numero", "9002", "cochera"),
				assertThrows(RedMetroException.class, servicio::cargarTrenesDesdeXML).getMessage());

		// The valid train 9001 was in every file, yet none of the loads inserted it.
		assertNull(trenDAO.findById(9001));
	}
}

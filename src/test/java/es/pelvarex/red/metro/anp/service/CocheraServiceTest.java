/*
 * The depot CSV job, through CocheraServiceImpl as Main creates it, against the real database,
 * with its input file in a temporary folder.
 */
package es.pelvarex.red.metro.anp.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static es.pelvarex.red.metro.anp.service.DatosPrueba.msg;

import es.pelvarex.red.metro.anp.dao.CocheraDAO;
import es.pelvarex.red.metro.anp.dao.impl.CocheraDAOImpl;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Cochera;
import es.pelvarex.red.metro.anp.service.impl.CocheraServiceImpl;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CocheraServiceTest {

	/**
	 * Each data line follows the header's field order: operation, depot code, deposito, name,
	 * address. For example "1;9001;10;Cochera Uno;Calle A 1" is operation 1 on depot 9001 with
	 * deposito 10.
	 */
	private static final String CABECERA = "operacion;cod_cochera;deposito;nombre;direccion\n";

	/**
	 * JUnit gives each test a new empty folder, and procesar writes the CSV there.
	 */
	@TempDir
	Path carpeta;

	private final CocheraService servicio = new CocheraServiceImpl();
	private final CocheraDAO cocheraDAO = new CocheraDAOImpl();

	@BeforeEach
	void preparar() throws Exception {
		// Cleaning before each test as well as after it removes test rows left by an aborted run,
		// which would otherwise turn the expected inserts into "already exists" reports.
		DatosPrueba.limpiar();
	}

	@AfterEach
	void limpiar() throws Exception {
		// DatosPrueba.fichero points this setting at the temporary file through a system property,
		// which ConfigConexion.get reads before the properties file. Clearing it sends later tests
		// back to the configured path.
		System.clearProperty("fichero.cocheras");
		DatosPrueba.limpiar();
	}

	/**
	 * Each call writes to the same file name inside the folder, so a second call in one test
	 * replaces the first file's content.
	 */
	private List<String> procesar(String lineas) throws Exception {
		DatosPrueba.fichero(carpeta, "fichero.cocheras", CABECERA + lineas);
		return servicio.procesarFicheroCocheras();
	}

	@Test
	void insertaModificaYBorraCocheras() throws Exception {
		// From the expected report, 1 inserts, 2 modifies and 3 deletes, and a delete leaves name
		// and address empty. The line with operation 0 adds nothing to the report and does not
		// insert 9003, so five lines give four messages.
		List<String> informe = procesar("1;9001;10;Cochera Uno;Calle A 1\n"
				+ "1;9002;20;Cochera Dos;Calle B 2\n"
				+ "2;9002;25;Cochera Dos Bis;Calle B 4\n"
				+ "3;9001;0;;\n"
				+ "0;9003;5;Cochera Tres;Calle C 3\n");

		assertEquals(List.of(msg("msg.cochera.insertada", 9001, "Cochera Uno"),
				msg("msg.cochera.insertada", 9002, "Cochera Dos"),
				msg("msg.cochera.modificada", 9002, "Cochera Dos Bis"),
				msg("msg.cochera.borrada", 9001)), informe);
		// 9001 was inserted and then deleted in the same file, so it ends absent.
		assertNull(cocheraDAO.findById(9001));
		assertNull(cocheraDAO.findById(9003));
		Cochera dos = cocheraDAO.findById(9002);
		assertEquals("Cochera Dos Bis", dos.getNombre());
		assertEquals("Calle B 4", dos.getDireccion());
		assertEquals(25, dos.getDeposito());
	}

	@Test
	void lasOperacionesImposiblesSeInformanYElRestoSigue() throws Exception {
		DatosPrueba.crearLineaYCochera();
		// Train 9001 points at depot 9001, so the later delete of that depot cannot succeed.
		DatosPrueba.crearTren(9001);

		// Traced line by line: 9001 already exists, 9005 is missing for operation 2 and for
		// operation 3, 7 is an unknown operation, deleting 9001 fails, and 9004 is still inserted
		// after all of these.
		List<String> informe = procesar("1;9001;5;Otra;Calle\n"
				+ "2;9005;5;Nueva;Calle\n"
				+ "3;9005;0;;\n"
				+ "7;9001;0;;\n"
				+ "3;9001;0;;\n"
				+ "1;9004;8;Cochera Cuatro;Calle D 4\n");

		assertEquals(6, informe.size());
		assertEquals(msg("msg.cochera.yaExiste", 9001), informe.get(0));
		assertEquals(msg("msg.cochera.noExiste", 9005, 2), informe.get(1));
		assertEquals(msg("msg.cochera.noExiste", 9005, 3), informe.get(2));
		assertEquals(msg("msg.cochera.opDesconocida", 9001, 7), informe.get(3));
		// The message is formatted with an empty last argument and only its prefix is compared, so
		// the varying error detail is ignored. The second argument shows the actual text if the
		// check fails.
		assertTrue(informe.get(4).startsWith(msg("msg.cochera.error", 9001, 3, "")), informe.get(4));
		assertEquals(msg("msg.cochera.insertada", 9004, "Cochera Cuatro"), informe.get(5));
		assertNotNull(cocheraDAO.findById(9001));
		assertNotNull(cocheraDAO.findById(9004));
	}

	@Test
	void unCsvMalFormadoNoAplicaNada() throws Exception {
		String buena = "1;9001;10;Cochera Uno;Calle A 1\n";
		// The bad line has four fields instead of five.
		assertThrows(RedMetroException.class, () -> procesar(buena + "1;9002;20;Cochera Dos\n"));
		assertThrows(RedMetroException.class, () -> procesar(buena + "1;9002;veinte;Cochera Dos;Calle B 2\n"));
		// The valid first line is not applied once a later line is malformed.
		assertNull(cocheraDAO.findById(9001));
	}
}

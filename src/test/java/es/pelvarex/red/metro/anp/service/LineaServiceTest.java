/*
 * The line query job, through LineaServiceImpl as Main creates it, against the real database.
 */
package es.pelvarex.red.metro.anp.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static es.pelvarex.red.metro.anp.service.DatosPrueba.msg;

import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.service.impl.LineaServiceImpl;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LineaServiceTest {

	private final LineaService servicio = new LineaServiceImpl();

	/**
	 * Color, line and depot 9001 exist before each test.
	 */
	@BeforeEach
	void preparar() throws Exception {
		DatosPrueba.limpiar();
		DatosPrueba.crearLineaYCochera();
	}

	@AfterEach
	void limpiar() throws Exception {
		DatosPrueba.limpiar();
	}

	@Test
	void consultaLaLineaConSuColor() throws Exception {
		// The text joins the line row (short name, long name, 7.5 km) with the colour it reaches
		// through cod_color 9001 (Morado, #800080).
		assertEquals("L\u00ednea L91 (Prueba Norte - Prueba Sur), 7.5 km, color Morado (#800080)",
				servicio.obtenerColorDeLinea(9001));
	}

	@Test
	void lineaInexistente() throws Exception {
		// 9999 is in the test range that limpiar empties, so no such line exists.
		RedMetroException e = assertThrows(RedMetroException.class, () -> servicio.obtenerColorDeLinea(9999));
		assertEquals(msg("msg.linea.noExiste", 9999), e.getMessage());
	}
}

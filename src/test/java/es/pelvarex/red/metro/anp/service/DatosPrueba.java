/*
 * Test helper: writes and removes the tests' own rows (codes 9000 to 9999) through ConexionDB, so
 * the tests neither depend on nor destroy other data, and writes their input files.
 */
package es.pelvarex.red.metro.anp.service;

import es.pelvarex.red.metro.anp.conexion.ConexionDB;
import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.exception.RedMetroException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;

final class DatosPrueba {

	private DatosPrueba() {
	}

	static void ejecutar(String sql, Object... valores) throws Exception {
		try (Connection con = ConexionDB.getConexion(); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			ps.executeUpdate();
		}
	}

	/** Borra las filas de prueba, en el orden que piden las claves ajenas. */
	static void limpiar() throws Exception {
		ejecutar("DELETE FROM tren WHERE cod_tren BETWEEN ? AND ?", 9000, 9999);
		ejecutar("DELETE FROM cochera WHERE cod_cochera BETWEEN ? AND ?", 9000, 9999);
		ejecutar("DELETE FROM linea WHERE cod_linea BETWEEN ? AND ?", 9000, 9999);
		ejecutar("DELETE FROM color WHERE cod_color BETWEEN ? AND ?", 9000, 9999);
	}

	/** Color 9001, línea 9001 de ese color y cochera 9001. */
	static void crearLineaYCochera() throws Exception {
		ejecutar("INSERT INTO color (cod_color, nombre, cod_hexadecimal) VALUES (?, ?, ?)", 9001, "Morado", "#800080");
		ejecutar("INSERT INTO linea (cod_linea, nombre_corto, nombre_largo, cod_color, kilometros) VALUES (?, ?, ?, ?, ?)",
				9001, "L91", "Prueba Norte - Prueba Sur", 9001, 7.5);
		ejecutar("INSERT INTO cochera (cod_cochera, nombre, direccion, deposito) VALUES (?, ?, ?, ?)",
				9001, "Cochera Prueba", "Calle Prueba 1", 5);
	}

	static void crearTren(int codTren) throws Exception {
		ejecutar("INSERT INTO tren (cod_tren, modelo, empresa_constructora, fecha_incorporacion, cod_cochera, cod_linea) "
				+ "VALUES (?, ?, ?, ?, ?, ?)", codTren, "Serie Prueba", "Talleres Prueba", "2010-01-01", 9001, 9001);
	}

	/** El mensaje del properties con sus argumentos, como lo forman los servicios. */
	static String msg(String clave, Object... valores) throws RedMetroException {
		return String.format(ConfigConexion.get(clave), valores);
	}

	/** Escribe el fichero y apunta la clave del properties a él. */
	static void fichero(Path carpeta, String clave, String contenido) throws IOException {
		Path ruta = carpeta.resolve(clave);
		Files.writeString(ruta, contenido, StandardCharsets.UTF_8);
		System.setProperty(clave, ruta.toString());
	}
}

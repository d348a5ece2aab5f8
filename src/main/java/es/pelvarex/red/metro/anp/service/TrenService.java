package es.pelvarex.red.metro.anp.service;

import es.pelvarex.red.metro.anp.exception.RedMetroException;

import java.util.List;

/**
 * Interfaz del servicio de trenes (importar desde XML y exportar a XML).
 */
public interface TrenService {

	/**
	 * Carga en BD todos los trenes válidos del fichero entrada y devuelve un
	 * informe legible explicando lo ocurrido con cada uno.
	 * 
	 * @return el informe legible de todo lo ocurrido
	 * @throws RedMetroException si el fichero no puede cargarse y se aborta todo
	 */
	List<String> cargarTrenesDesdeXML() throws RedMetroException;

	/**
	 * Genera el fichero XML de salida con toda la información de todos los trenes.
	 * 
	 * @return mensaje procesado
	 * @throws RedMetroException si hay datos incoherentes o algo va mal y se aborta todo
	 */
	String exportarTrenesAXml() throws RedMetroException;

}

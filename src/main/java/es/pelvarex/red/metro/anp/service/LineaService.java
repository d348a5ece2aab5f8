package es.pelvarex.red.metro.anp.service;

import es.pelvarex.red.metro.anp.exception.RedMetroException;

/**
 * Interfaz del servicio de consultas de líneas.
 */
public interface LineaService {

	/**
	 * Devuelve un mensaje con los datos de la línea y el nombre y código hexadecimal 
	 * con el color asociado.
	 * 
	 * @param codLinea código de la línea solicitada
	 * @return mensaje procesado
	 * @throws RedMetroException si no existe la línea o el color y se aborta todo
	 */
	String obtenerColorDeLinea(int codLinea) throws RedMetroException;

}

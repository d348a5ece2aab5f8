package es.pelvarex.red.metro.anp.service;

import es.pelvarex.red.metro.anp.exception.RedMetroException;

import java.util.List;

/**
 * Interfaz del servicio de cocheras (gestión del fichero .csv entrante).
 */
public interface CocheraService {

	/**
	 * Lee el fichero de cocheras, aplica las operaciones y genera un informe.
	 * 
	 * @return el informe legible de todo lo ocurrido
	 * @throws RedMetroException si el fichero no puede cargarse y se aborta todo
	 */
	List<String> procesarFicheroCocheras() throws RedMetroException;

}

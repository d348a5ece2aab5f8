package es.pelvarex.red.metro.anp.dao;

import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Linea;

/**
 * Acceso a datos de la tabla de líneas.
 */
public interface LineaDAO {

    /**
     * @return la línea con ese código, o null si no existe
     */
    Linea findById(int codLinea) throws RedMetroException;
}

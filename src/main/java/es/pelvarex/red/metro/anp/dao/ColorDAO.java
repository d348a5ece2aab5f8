package es.pelvarex.red.metro.anp.dao;

import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Color;

/**
 * Acceso a datos de la tabla de colores.
 */
public interface ColorDAO {

    /**
     * @return el color con ese código, o null si no existe
     */
    Color findById(int codColor) throws RedMetroException;
}

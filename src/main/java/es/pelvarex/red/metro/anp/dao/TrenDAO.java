package es.pelvarex.red.metro.anp.dao;

import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Tren;

import java.util.List;

/**
 * Acceso a datos de la tabla de trenes.
 */
public interface TrenDAO {

    /**
     * @return el tren con ese código, o null si no existe
     */
    Tren findById(int codTren) throws RedMetroException;

    void insert(Tren tren) throws RedMetroException;

    /**
     * @return todos los trenes; lista vacía si no hay ninguno
     */
    List<Tren> findAll() throws RedMetroException;
}

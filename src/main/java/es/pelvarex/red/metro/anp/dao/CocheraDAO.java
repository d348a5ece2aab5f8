package es.pelvarex.red.metro.anp.dao;

import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Cochera;

/**
 * Acceso a datos de la tabla de cocheras.
 */
public interface CocheraDAO {

    /**
     * @return la cochera con ese código, o null si no existe
     */
    Cochera findById(int codCochera) throws RedMetroException;

    void insert(Cochera cochera) throws RedMetroException;

    /**
     * @return true si existía la cochera y se ha modificado
     */
    boolean update(Cochera cochera) throws RedMetroException;

    /**
     * @return true si existía la cochera y se ha borrado
     */
    boolean delete(int codCochera) throws RedMetroException;
}

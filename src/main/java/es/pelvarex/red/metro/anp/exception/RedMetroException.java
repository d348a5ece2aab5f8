/*
 * Checked exception that the DAOs and the file readers and writers use to wrap lower-level
 * failures, so callers must catch or declare it.
 */
package es.pelvarex.red.metro.anp.exception;

/**
 * Excepción propia de la aplicación. La lanzan los DAO, los lectores y
 * los escritores de ficheros.
 */
public class RedMetroException extends Exception {

    private static final long serialVersionUID = 1L;

    public RedMetroException(String mensaje) {
        super(mensaje);
    }

    public RedMetroException(String mensaje, Throwable causa) {
        super(mensaje, causa);
    }
}

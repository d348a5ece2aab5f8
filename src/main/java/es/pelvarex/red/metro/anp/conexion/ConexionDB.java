/*
 * Opens a new JDBC connection to the MariaDB database from the db.url, db.usuario and db.password
 * settings. Callers close it themselves, through try-with-resources.
 */
package es.pelvarex.red.metro.anp.conexion;

import es.pelvarex.red.metro.anp.exception.RedMetroException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Proporciona conexiones a la base de datos.
 */
public final class ConexionDB {

    private ConexionDB() {
    }

    /**
     * Abre una conexión nueva con los datos del properties.
     */
    public static Connection getConexion() throws SQLException, RedMetroException {
        return DriverManager.getConnection(ConfigConexion.get("db.url"),
                ConfigConexion.get("db.usuario"), ConfigConexion.get("db.password"));
    }
}

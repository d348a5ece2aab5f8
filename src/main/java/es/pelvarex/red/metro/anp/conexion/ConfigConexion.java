/*
 * Gives every setting of the program by key: SQL texts, file paths, XML names and message
 * templates. They are read once, as UTF-8, from config.properties on the classpath. A JVM system
 * property of the same name wins over the file, so a user or a test can point a setting elsewhere
 * without touching the shipped file. A missing key or an unreadable file is a RedMetroException.
 */
package es.pelvarex.red.metro.anp.conexion;

import es.pelvarex.red.metro.anp.exception.RedMetroException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Acceso a la configuración de la aplicación ({@code config.properties}).
 */
public final class ConfigConexion {

    private static final String FICHERO = "config.properties";

    private static Properties propiedades;

    private ConfigConexion() {
    }

    /**
     * Devuelve el valor de la clave indicada.
     */
    public static String get(String clave) throws RedMetroException {
        String valor = System.getProperty(clave);
        if (valor == null) {
            valor = cargar().getProperty(clave);
        }
        if (valor == null) {
            throw new RedMetroException("No existe la clave " + clave + " en " + FICHERO);
        }
        return valor;
    }

    private static synchronized Properties cargar() throws RedMetroException {
        if (propiedades == null) {
            try (InputStream in = ConfigConexion.class.getClassLoader().getResourceAsStream(FICHERO)) {
                if (in == null) {
                    throw new RedMetroException("No se encuentra el fichero " + FICHERO);
                }
                Properties p = new Properties();
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                propiedades = p;
            } catch (IOException e) {
                throw new RedMetroException("Error al leer el fichero " + FICHERO, e);
            }
        }
        return propiedades;
    }
}

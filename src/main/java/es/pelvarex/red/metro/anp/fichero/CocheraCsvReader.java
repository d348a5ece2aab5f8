/*
 * Turns a delimited text file of depot operations into OperacionCochera objects, each holding an
 * operation code and a Cochera. The separator, expected column count and character set are read
 * from ConfigConexion before the file is opened. The first line is always discarded as a header.
 * Any format or number error stops the whole read with a RedMetroException, so a partial list is
 * never returned.
 */
package es.pelvarex.red.metro.anp.fichero;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Cochera;
import es.pelvarex.red.metro.anp.model.OperacionCochera;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Lee las operaciones de cochera desde un fichero CSV (separador del
 * properties). Devuelve un {@link OperacionCochera} por cada línea de datos
 * no vacía.
 */
public class CocheraCsvReader {

    /**
     * Lee el CSV y devuelve la lista de operaciones sobre cocheras.
     */
    public List<OperacionCochera> leer(String ruta) throws RedMetroException {
        List<OperacionCochera> operaciones = new ArrayList<>();
        String separador = ConfigConexion.get("csv.separador");
        int columnasEsperadas = Integer.parseInt(ConfigConexion.get("csv.columnas"));
        Charset charset = Charset.forName(ConfigConexion.get("csv.encoding"));

        try (BufferedReader br = Files.newBufferedReader(Paths.get(ruta), charset)) {
            String linea;
            // An empty file ends here: readLine returns null, the loop never runs and an empty
            // list is returned.
            br.readLine(); // saltar cabecera

            while ((linea = br.readLine()) != null) {
                if (linea.trim().isEmpty()) {
                    continue;
                }
                // The separator is used as a regular expression. The -1 limit keeps trailing empty
                // fields, so with ";" as separator "1;5;3;;" still counts five columns and passes
                // the check below.
                String[] campos = linea.split(separador, -1);
                if (campos.length != columnasEsperadas) {
                    throw new RedMetroException("Error de formato en la l\u00ednea . Se esperaban "
                            + columnasEsperadas + " columnas pero hay " + campos.length);
                }
                try {
                    int operacion = Integer.parseInt(campos[0].trim());
                    // Columns are read as operation, depot code, deposito, name and address, while
                    // the Cochera constructor takes code, name, address and then deposito.
                    int codCochera = Integer.parseInt(campos[1].trim());
                    int deposito = Integer.parseInt(campos[2].trim());
                    String nombre = campos[3].trim();
                    String direccion = campos[4].trim();
                    operaciones.add(new OperacionCochera(operacion,
                            new Cochera(codCochera, nombre, direccion, deposito)));
                } catch (NumberFormatException nfe) {
                    throw new RedMetroException("Error num\u00e9rico en la l\u00ednea " + nfe);
                }
            }
        } catch (IOException e) {
            throw new RedMetroException("Error al leer el archivo CSV de cocheras", e);
        }
        return operaciones;
    }
}

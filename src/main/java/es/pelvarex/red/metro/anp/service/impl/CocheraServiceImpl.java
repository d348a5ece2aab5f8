/*
 * Reads the depot operations from the CSV file named by the fichero.cocheras setting and applies
 * each one to the database through CocheraDAO. Every outcome becomes a report line built from a
 * ConfigConexion message template. Operations run in file order, each inside its own try, so a
 * RedMetroException on one is reported and the loop goes on. A failure thrown by the reader itself
 * escapes the method before any operation runs.
 */
package es.pelvarex.red.metro.anp.service.impl;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.CocheraDAO;
import es.pelvarex.red.metro.anp.dao.impl.CocheraDAOImpl;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.fichero.CocheraCsvReader;
import es.pelvarex.red.metro.anp.model.Cochera;
import es.pelvarex.red.metro.anp.model.OperacionCochera;
import es.pelvarex.red.metro.anp.service.CocheraService;

import java.util.ArrayList;
import java.util.List;

/**
 * Servicio de cocheras: lee el fichero .csv de operaciones y las aplica a la BD.
 * Cada operación va en su propio try/catch para que sus errores
 * no aborten las operaciones siguientes.
 */
public class CocheraServiceImpl implements CocheraService {

	private final CocheraDAO cocheraDAO = new CocheraDAOImpl();
	private final CocheraCsvReader lector = new CocheraCsvReader();

	@Override
	public List<String> procesarFicheroCocheras() throws RedMetroException {
		List<OperacionCochera> operaciones = lector.leer(ConfigConexion.get("fichero.cocheras"));
		List<String> informe = new ArrayList<>();
		for (OperacionCochera op : operaciones) {
			Cochera c = op.getCochera();
			int cod = c.getCodCochera();
			try {
				switch (op.getOperacion()) {
				case OperacionCochera.NADA:
					break; // sin operación: no se informa nada
				case OperacionCochera.INSERTAR:
					// Existence is checked first, so a duplicate code produces the yaExiste line
					// instead of a call to insert.
					if (cocheraDAO.findById(cod) != null) {
						informe.add(String.format(ConfigConexion.get("msg.cochera.yaExiste"), cod));
					} else {
						cocheraDAO.insert(c);
						informe.add(String.format(ConfigConexion.get("msg.cochera.insertada"), cod, c.getNombre()));
					}
					break;
				case OperacionCochera.MODIFICAR:
					// update and delete return a boolean that says whether a row matched. A false
					// result is reported with the noExiste template, which also receives the
					// operation code (2 or 3) as its second argument.
					if (cocheraDAO.update(c)) {
						informe.add(String.format(ConfigConexion.get("msg.cochera.modificada"), cod, c.getNombre()));
					} else {
						informe.add(String.format(ConfigConexion.get("msg.cochera.noExiste"), cod, op.getOperacion()));
					}
					break;
				case OperacionCochera.BORRAR:
					if (cocheraDAO.delete(cod)) {
						informe.add(String.format(ConfigConexion.get("msg.cochera.borrada"), cod));
					} else {
						informe.add(String.format(ConfigConexion.get("msg.cochera.noExiste"), cod, op.getOperacion()));
					}
					break;
				default:
					informe.add(String.format(ConfigConexion.get("msg.cochera.opDesconocida"), cod, op.getOperacion()));
				}
			} catch (RedMetroException e) {
				// The cause's message is preferred when there is one, so a wrapped exception shows
				// its own text instead of the wrapper's.
				informe.add(String.format(ConfigConexion.get("msg.cochera.error"), cod, op.getOperacion(),
						e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
			}
		}
		return informe;
	}

}

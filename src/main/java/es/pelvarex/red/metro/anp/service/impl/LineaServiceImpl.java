/*
 * Answers a query for one line by chaining two lookups: first the line by its code, then the
 * colour by the line's codColor. Both are formatted into the msg.linea.resultado template. If
 * either row is missing, the query stops with a RedMetroException whose message is filled with the
 * missing code.
 */
package es.pelvarex.red.metro.anp.service.impl;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.ColorDAO;
import es.pelvarex.red.metro.anp.dao.LineaDAO;
import es.pelvarex.red.metro.anp.dao.impl.ColorDAOImpl;
import es.pelvarex.red.metro.anp.dao.impl.LineaDAOImpl;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Color;
import es.pelvarex.red.metro.anp.model.Linea;
import es.pelvarex.red.metro.anp.service.LineaService;

/**
 * Servicio de consultas de líneas: combina la información de la línea con la
 * de su color.
 */
public class LineaServiceImpl implements LineaService {

	private final LineaDAO lineaDAO = new LineaDAOImpl();
	private final ColorDAO colorDAO = new ColorDAOImpl();

	@Override
	public String obtenerColorDeLinea(int codLinea) throws RedMetroException {
		Linea linea = lineaDAO.findById(codLinea);
		if (linea == null) {
			// no existe la línea: no tiene sentido continuar
			throw new RedMetroException(String.format(ConfigConexion.get("msg.linea.noExiste"), codLinea));
		}
		Color color = colorDAO.findById(linea.getCodColor());
		if (color == null) {
			throw new RedMetroException(String.format(ConfigConexion.get("msg.color.noExiste"), linea.getCodColor()));
		}
		// The template receives five arguments in this order: short name, long name, kilometres as
		// text, colour name and hex code. For example, a length of 12.5f reaches it as "12.5"
		// through String.valueOf.
		return String.format(ConfigConexion.get("msg.linea.resultado"), linea.getNombreCorto(), linea.getNombreLargo(),
				String.valueOf(linea.getKilometros()), color.getNombre(), color.getCodHexadecimal());
	}

}

/*
 * Moves trains between XML files and the database in two independent operations.
 * cargarTrenesDesdeXML reads the input file and checks each train's code, depot and line through
 * the DAOs. It inserts only the trains that pass and returns one report line per train.
 * exportarTrenesAXml loads every stored train, resolves its line and that line's colour, and
 * passes the combined TrenInfo list to TrenXmlWriter. File paths and messages come from
 * ConfigConexion.
 */
package es.pelvarex.red.metro.anp.service.impl;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.CocheraDAO;
import es.pelvarex.red.metro.anp.dao.ColorDAO;
import es.pelvarex.red.metro.anp.dao.LineaDAO;
import es.pelvarex.red.metro.anp.dao.TrenDAO;
import es.pelvarex.red.metro.anp.dao.impl.CocheraDAOImpl;
import es.pelvarex.red.metro.anp.dao.impl.ColorDAOImpl;
import es.pelvarex.red.metro.anp.dao.impl.LineaDAOImpl;
import es.pelvarex.red.metro.anp.dao.impl.TrenDAOImpl;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.fichero.TrenXMLReader;
import es.pelvarex.red.metro.anp.fichero.TrenXmlWriter;
import es.pelvarex.red.metro.anp.model.Color;
import es.pelvarex.red.metro.anp.model.Linea;
import es.pelvarex.red.metro.anp.model.Tren;
import es.pelvarex.red.metro.anp.model.TrenInfo;
import es.pelvarex.red.metro.anp.service.TrenService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Servicio de trenes: carga desde XML con verificación de integridad referencial
 * y exporta todos los trenes a un XML enriquecido con datos de línea y color.
 */
public class TrenServiceImpl implements TrenService {

	private final TrenDAO trenDAO = new TrenDAOImpl();
	private final CocheraDAO cocheraDAO = new CocheraDAOImpl();
	private final LineaDAO lineaDAO = new LineaDAOImpl();
	private final TrenXMLReader lector = new TrenXMLReader();
	private final ColorDAO colorDAO = new ColorDAOImpl();
	private final TrenXmlWriter escritor = new TrenXmlWriter();

	@Override
	public List<String> cargarTrenesDesdeXML() throws RedMetroException {
		List<Tren> trenes = lector.leer(ConfigConexion.get("fichero.trenes.entrada"));
		List<String> informe = new ArrayList<>();
		for (Tren t : trenes) {
			int cod = t.getCodTren();
			// Each train has its own try, so a DAO failure is reported for that train and the rest
			// still load.
			try {
				// verificamos integridad referencial antes de intentar el INSERT
				
				// cod_tren repetido
				if (trenDAO.findById(cod) != null) { 
					informe.add(String.format(ConfigConexion.get("msg.tren.yaExiste"), cod));
					continue;
				}
				// cod_cochera inexistente
				if (cocheraDAO.findById(t.getCodCochera()) == null) { 
					informe.add(String.format(ConfigConexion.get("msg.tren.sinCochera"), cod, t.getCodCochera()));
					
					// cod_linea inexistente
				} else if (lineaDAO.findById(t.getCodLinea()) == null) {
					informe.add(String.format(ConfigConexion.get("msg.tren.sinLinea"), cod, t.getCodLinea()));
				} else {
					trenDAO.insert(t);
					informe.add(String.format(ConfigConexion.get("msg.tren.insertado"), cod, t.getModelo()));
				}
			} catch (RedMetroException e) {
				informe.add(String.format(ConfigConexion.get("msg.tren.error"), cod, 
						e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
			}
		}
		return informe;
	}

	@Override
	public String exportarTrenesAXml() throws RedMetroException {
		List<Tren> trenes = trenDAO.findAll();
		// When no trains are stored, no file is written and a message is returned instead.
		if (trenes.isEmpty()) {
			return ConfigConexion.get("msg.xmlout.sinTrenes");
		}
		// cachés para no repetir consultas de línea y color
		Map<Integer, Linea> lineas = new HashMap<>();
		Map<Integer, Color> colores = new HashMap<>();
		List<TrenInfo> infos = new ArrayList<>();
		for (Tren t : trenes) {
			Linea linea = lineas.get(t.getCodLinea());
			if (linea == null) {
				linea = lineaDAO.findById(t.getCodLinea());
				lineas.put(t.getCodLinea(), linea);
			}
			Color color = null;
			if (linea != null) {
				color = colores.get(linea.getCodColor());
				if (color == null) {
					color = colorDAO.findById(linea.getCodColor());
					colores.put(linea.getCodColor(), color);
				}
			}
			// A single train whose line or colour is missing aborts the whole export. Nothing is
			// written, because the writer is called only after the loop finishes.
			if (linea == null || color == null) {
				throw new RedMetroException(String.format(
						ConfigConexion.get("msg.xmlout.incoherente"), t.getCodTren(), t.getCodLinea()));
			}
			infos.add(new TrenInfo(t, linea, color));
		}
		String ruta = ConfigConexion.get("fichero.trenes.salida");
		escritor.escribir(infos, ruta);
		// The message reports the output path and how many trains went to the writer.
		return String.format(ConfigConexion.get("msg.xmlout.generado"), ruta, infos.size());
	}

}

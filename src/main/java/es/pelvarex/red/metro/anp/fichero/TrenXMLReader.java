/*
 * Loads trains from an XML file through DOM, and every element name, attribute name and error
 * message is read from ConfigConexion by key. leer parses the file with secure processing on and
 * external entities off, takes the first element with the configured root name, and hands each
 * matching train element to construirTren. construirTren reads the id attribute and the child tags
 * through texto and aEntero, which turn missing tags and bad numbers into RedMetroException
 * messages carrying the train id. Any failure aborts the whole read, so callers get every train or
 * none.
 */
package es.pelvarex.red.metro.anp.fichero;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Tren;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Lee la lista de trenes desde un fichero XML (lenguaje de marcas).
 *
 * Nota sobre el DOM: {@code getElementsByTagName} sobre el documento busca en
 * TODO el documento y devolvería varias coincidencias si hubiera otro elemento
 * con el mismo nombre. Para acotar la búsqueda se obtiene primero el nodo
 * fuente ({@code <trenes>}) y, a partir de él, se buscan los {@code <tren>}
 * que CUELGAN de ese nodo.
 */
public class TrenXMLReader {

    public List<Tren> leer(String ruta) throws RedMetroException {
        List<Tren> trenes = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            // No resolver entidades externas
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new File(ruta));

            // Nodo del fichero fuente: <trenes>
            NodeList nodosTrenes = doc.getElementsByTagName(ConfigConexion.get("xml.trenes"));
            // A file without the root element is rejected rather than yielding an empty list.
            if (nodosTrenes.getLength() == 0) {
                throw new RedMetroException(ConfigConexion.get("msg.xml.sinTrenes"));
            }
            // getElementsByTagName returns matches in document order, so item(0) is the first such
            // element. Train elements are then searched among its descendants at any depth, not
            // only among its direct children.
            Element elementoTrenes = (Element) nodosTrenes.item(0);

            // Buscar solo los <tren> que cuelgan del nodo <trenes>
            NodeList listaTren = elementoTrenes.getElementsByTagName(ConfigConexion.get("xml.tren"));
            for (int i = 0; i < listaTren.getLength(); i++) {
                Node nodo = listaTren.item(i);
                if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                    trenes.add(construirTren((Element) nodo));
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new RedMetroException(ConfigConexion.get("msg.xml.lectura"), e);
        }
        return trenes;
    }

    /**
     * Construye un Tren a partir de un nodo {@code <tren>}.
     * "anyo" se combina con el mes y el día del properties para la fecha de incorporación.
     */
    private Tren construirTren(Element el) throws RedMetroException {
        // getAttribute returns an empty string when the attribute is absent, and aEntero then
        // reports that as a number error for this train.
        String idTexto = el.getAttribute(ConfigConexion.get("xml.tren.id"));

        Tren tren = new Tren();
        // For the id, the raw text serves as both the value and the train id in the message. The
        // other fields pass the key to texto but the resolved tag name to aEntero.
        tren.setCodTren(aEntero(idTexto, idTexto, ConfigConexion.get("xml.tren.id")));
        tren.setModelo(texto(el, idTexto, "xml.tren.modelo"));
        tren.setEmpresaConstructora(texto(el, idTexto, "xml.tren.constructora"));
        tren.setCodCochera(aEntero(texto(el, idTexto, "xml.tren.cochera"), idTexto,
                ConfigConexion.get("xml.tren.cochera")));
        tren.setCodLinea(aEntero(texto(el, idTexto, "xml.tren.linea"), idTexto,
                ConfigConexion.get("xml.tren.linea")));

        int anyo = aEntero(texto(el, idTexto, "xml.tren.anyo"), idTexto,
                ConfigConexion.get("xml.tren.anyo"));
        // Only the year comes from the file; month and day are fixed in the properties, so with
        // mes 6 and dia 15 a year of 2008 becomes 2008-06-15. An impossible combination makes
        // LocalDate.of throw a DateTimeException, which is not wrapped.
        int mes = Integer.parseInt(ConfigConexion.get("tren.fecha.mes"));
        int dia = Integer.parseInt(ConfigConexion.get("tren.fecha.dia"));
        tren.setFechaIncorporacion(LocalDate.of(anyo, mes, dia));

        return tren;
    }

    /**
     * Obtiene el texto de la etiqueta hija indicada por la clave del properties.
     * Lanza excepción controlada si falta la etiqueta.
     */
    private String texto(Element padre, String idTren, String claveEtiqueta) throws RedMetroException {
        String etiqueta = ConfigConexion.get(claveEtiqueta);
        // The search covers all descendants and takes the first match in document order. The text
        // is trimmed, so surrounding whitespace and indentation drop out.
        NodeList nodos = padre.getElementsByTagName(etiqueta);
        if (nodos.getLength() == 0) {
            // The configured message is formatted with the train id first and the tag name second.
            throw new RedMetroException(
                    String.format(ConfigConexion.get("msg.xml.etiqueta"), idTren, etiqueta));
        }
        return nodos.item(0).getTextContent().trim();
    }

    /**
     * Convierte un texto a entero indicando la etiqueta en la excepción de
     * formato numérico.
     */
    private int aEntero(String valor, String idTren, String etiqueta) throws RedMetroException {
        try {
            return Integer.parseInt(valor);
        } catch (NumberFormatException e) {
            throw new RedMetroException(
                    String.format(ConfigConexion.get("msg.xml.numero"), idTren, etiqueta), e);
        }
    }
}

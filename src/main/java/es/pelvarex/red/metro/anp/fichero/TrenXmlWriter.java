/*
 * Writes a list of TrenInfo objects, each joining a Tren with its Linea and Color, to an XML file
 * through DOM and a Transformer. escribir builds a root element that holds one trains element,
 * construirTren adds one train subtree per entry in list order, and guardar serialises the
 * finished document. All tag and attribute names, the encoding and the indentation come from
 * ConfigConexion. Parser and transform errors are wrapped in RedMetroException.
 */
package es.pelvarex.red.metro.anp.fichero;

import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Color;
import es.pelvarex.red.metro.anp.model.Linea;
import es.pelvarex.red.metro.anp.model.Tren;
import es.pelvarex.red.metro.anp.model.TrenInfo;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Genera el XML de los trenes transformados usando DOM.
 */
public class TrenXmlWriter {

    public void escribir(List<TrenInfo> trenes, String ruta) throws RedMetroException {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.newDocument();
            doc.setXmlStandalone(true);

            Element raiz = doc.createElement(ConfigConexion.get("xmlout.raiz"));
            doc.appendChild(raiz);

            Element nodoTrenes = doc.createElement(ConfigConexion.get("xmlout.trenes"));
            raiz.appendChild(nodoTrenes);

            // An empty list still produces the root element and an empty trains element.
            for (TrenInfo info : trenes) {
                nodoTrenes.appendChild(construirTren(doc, info));
            }
            guardar(doc, ruta);
        } catch (ParserConfigurationException | TransformerException e) {
            throw new RedMetroException(ConfigConexion.get("msg.xmlout.escritura"), e);
        }
    }

    private Element construirTren(Document doc, TrenInfo info) throws RedMetroException {
        Tren tren = info.getTren();
        Linea linea = info.getLinea();
        Color color = info.getColor();

        // Each train becomes an element with an id attribute and model, year, builder and depot
        // children. It also holds a line element with an id and a name, and that line element
        // holds a color element with id and hex attributes and a description.
        Element elTren = doc.createElement(ConfigConexion.get("xmlout.tren"));
        elTren.setAttribute(ConfigConexion.get("xmlout.tren.id"), String.valueOf(tren.getCodTren()));

        añadir(doc, elTren, "xmlout.modelo", tren.getModelo());
        // A missing date writes an empty year element instead of failing; only the year of the
        // date is written.
        String anyo = (tren.getFechaIncorporacion() == null)
                ? "" : String.valueOf(tren.getFechaIncorporacion().getYear());
        añadir(doc, elTren, "xmlout.anyo", anyo);
        añadir(doc, elTren, "xmlout.constructora", tren.getEmpresaConstructora());
        añadir(doc, elTren, "xmlout.cochera", String.valueOf(tren.getCodCochera()));

        Element elLinea = doc.createElement(ConfigConexion.get("xmlout.linea"));
        elLinea.setAttribute(ConfigConexion.get("xmlout.linea.id"), String.valueOf(linea.getCodLinea()));
        añadir(doc, elLinea, "xmlout.linea.nombre", linea.getNombreLargo());

        Element elColor = doc.createElement(ConfigConexion.get("xmlout.color"));
        elColor.setAttribute(ConfigConexion.get("xmlout.color.id"), String.valueOf(color.getCodColor()));
        elColor.setAttribute(ConfigConexion.get("xmlout.color.hex"), color.getCodHexadecimal());
        añadir(doc, elColor, "xmlout.color.descripcion", color.getNombre());
        elLinea.appendChild(elColor);

        elTren.appendChild(elLinea);
        return elTren;
    }

    private void añadir(Document doc, Element padre, String claveEtiqueta, String texto)
            throws RedMetroException {
        Element el = doc.createElement(ConfigConexion.get(claveEtiqueta));
        // Under DOM rules, setting null text leaves the element empty, so a null model or builder
        // becomes an empty tag.
        el.setTextContent(texto);
        padre.appendChild(el);
    }

    private void guardar(Document doc, String ruta) throws TransformerException, RedMetroException {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, ConfigConexion.get("xmlout.encoding"));
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        // This vendor property sets the number of spaces per indent level, because INDENT alone
        // does not fix the width.
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                ConfigConexion.get("xmlout.indentacion"));
        // The file at ruta is created or replaced with the serialised document.
        t.transform(new DOMSource(doc), new StreamResult(new File(ruta)));
    }
}

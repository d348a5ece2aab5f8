/*
 * Immutable bundle of a train with its resolved line and colour.
 * TrenServiceImpl.exportarTrenesAXml builds it only after both lookups return non-null, then hands
 * the list to TrenXmlWriter.
 */
package es.pelvarex.red.metro.anp.model;

/**
 * Clase de apoyo para recoger todos los datos
 * necesarios para generar el XML final
 */
public class TrenInfo {
    private final Tren tren;
    private final Linea linea;
    private final Color color;

    public Tren getTren()  { 
    	return tren; 
    }
    
    public Linea getLinea() { 
    	return linea; 
    }
    
    public Color getColor() { 
    	return color; 
    }

    public TrenInfo(Tren tren, Linea linea, Color color) {
        this.tren = tren;
        this.linea = linea;
        this.color = color;
    }

}

/*
 * Holds one metro line's data as a mutable bean: a code, short and long names, a colour code and a
 * length in kilometres. It has no logic of its own; LineaServiceImpl and TrenServiceImpl read
 * codColor to look up the matching Color.
 */
package es.pelvarex.red.metro.anp.model;

/**
 * Clase POJO sencilla del modelo de datos para una línea
 */
public class Linea {
	private int codLinea;
	private String nombreCorto;
	private String nombreLargo;
	/**
	 * Key into the colour records. Nothing here checks that it exists, so both services look it up
	 * and throw when no colour is found.
	 */
	private int codColor;
	private float Kilometros;
	
	/**
	 * Constructor vacío
	 */
	public Linea() {}
	
	/**
	 * Constructor con todos los campos
	 */
	public Linea(int codLinea, String nombreCorto, String nombreLargo, int codColor, float kilometros) {
		super();
		this.codLinea = codLinea;
		this.nombreCorto = nombreCorto;
		this.nombreLargo = nombreLargo;
		this.codColor = codColor;
		// Assigned without this. because the capitalised field name Kilometros differs from the
		// parameter kilometros.
		Kilometros = kilometros;
	}

	public int getCodLinea() {
		return codLinea;
	}

	public void setCodLinea(int codLinea) {
		this.codLinea = codLinea;
	}

	public String getNombreCorto() {
		return nombreCorto;
	}

	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}

	public int getCodColor() {
		return codColor;
	}

	public void setCodColor(int codColor) {
		this.codColor = codColor;
	}

	public float getKilometros() {
		return Kilometros;
	}

	public void setKilometros(float kilometros) {
		Kilometros = kilometros;
	}

	public String getNombreLargo() {
		return nombreLargo;
	}

	public void setNombreLargo(String nombreLargo) {
		this.nombreLargo = nombreLargo;
	}
	
}

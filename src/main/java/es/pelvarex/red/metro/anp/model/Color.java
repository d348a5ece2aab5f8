/*
 * Holds one colour of the network: its code, its name and its hexadecimal code. A Linea points at
 * it through codColor.
 */
package es.pelvarex.red.metro.anp.model;

/**
 * Clase POJO sencilla del modelo de datos para un color
 */
public class Color {
	private final int codColor;
	private final String nombre;
	private final String codHexadecimal;

	/**
	 * Constructor con todos los campos
	 */
	public Color(int codColor, String nombre, String codHexadecimal) {
		this.codColor = codColor;
		this.nombre = nombre;
		this.codHexadecimal = codHexadecimal;
	}

	public int getCodColor() {
		return codColor;
	}

	public String getNombre() {
		return nombre;
	}

	public String getCodHexadecimal() {
		return codHexadecimal;
	}
}

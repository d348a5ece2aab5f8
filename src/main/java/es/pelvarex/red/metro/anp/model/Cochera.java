/*
 * Holds one depot's data: its code, name, address and deposito value. CocheraCsvReader builds it
 * from a CSV line and CocheraDAOImpl from a database row.
 */
package es.pelvarex.red.metro.anp.model;

/**
 * Clase POJO sencilla del modelo de datos para una cochera
 */
public class Cochera {
	private final int codCochera;
	private final String nombre;
	private final String direccion;
	private final int deposito;

	/**
	 * Constructor con todos los campos
	 */
	public Cochera(int codCochera, String nombre, String direccion, int deposito) {
		this.codCochera = codCochera;
		this.nombre = nombre;
		this.direccion = direccion;
		this.deposito = deposito;
	}

	public int getCodCochera() {
		return codCochera;
	}

	public String getNombre() {
		return nombre;
	}

	public String getDireccion() {
		return direccion;
	}

	public int getDeposito() {
		return deposito;
	}
}

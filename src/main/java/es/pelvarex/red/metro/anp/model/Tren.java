/*
 * Mutable bean for one train: its code, model, builder, incorporation date, and the codes of its
 * depot and line. TrenServiceImpl checks that the depot and line codes exist before inserting a
 * train, and resolves the line and its colour when exporting.
 */
package es.pelvarex.red.metro.anp.model;

import java.time.LocalDate;

/**
 * Clase POJO simple del modelo de datos para un tren
 */
public class Tren {
	private int codTren;
	private String modelo;
	private String empresaConstructora;
	private LocalDate FechaIncorporacion;
	/**
	 * Both codes are plain ints, not object references. A value with no matching row is caught
	 * only by the checks TrenServiceImpl runs on load.
	 */
	private int codCochera;
	private int codLinea;
	
	// Constructor vacío
	public Tren() {}
	
	// Constructor con todos los campos
	public Tren(int codTren, String modelo, String empresaConstructora, LocalDate fechaIncorporacion, int codCochera,
			int codLinea) {
		super();
		this.codTren = codTren;
		this.modelo = modelo;
		this.empresaConstructora = empresaConstructora;
		// Assigned without this. because the capitalised field name differs from the parameter
		// fechaIncorporacion.
		FechaIncorporacion = fechaIncorporacion;
		this.codCochera = codCochera;
		this.codLinea = codLinea;
	}

	public int getCodTren() {
		return codTren;
	}

	public void setCodTren(int codTren) {
		this.codTren = codTren;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getEmpresaConstructora() {
		return empresaConstructora;
	}

	public void setEmpresaConstructora(String empresaConstructora) {
		this.empresaConstructora = empresaConstructora;
	}

	public LocalDate getFechaIncorporacion() {
		return FechaIncorporacion;
	}

	public void setFechaIncorporacion(LocalDate fechaIncorporacion) {
		FechaIncorporacion = fechaIncorporacion;
	}

	public int getCodCochera() {
		return codCochera;
	}

	public void setCodCochera(int codCochera) {
		this.codCochera = codCochera;
	}

	public int getCodLinea() {
		return codLinea;
	}

	public void setCodLinea(int codLinea) {
		this.codLinea = codLinea;
	}
	
	
}

/*
 * Pairs a Cochera with an operation code from the constants below. CocheraServiceImpl switches on
 * that code, ignores NADA and reports any value outside 0–3 as unknown.
 */
package es.pelvarex.red.metro.anp.model;

public class OperacionCochera {

	public static final int NADA = 0;
	public static final int INSERTAR = 1;
	public static final int MODIFICAR = 2;
    public static final int BORRAR = 3;

	private final int operacion;
	private final Cochera cochera;

	public OperacionCochera(int operacion, Cochera cochera) {
		this.operacion = operacion;
		this.cochera = cochera;
	}

	public int getOperacion() {
		return operacion;
	}

	public Cochera getCochera() {
		return cochera;
	}
}

/*
 * Starts the program: a text menu on the console that runs the four jobs of the services until the
 * user chooses to leave. A RedMetroException from a job is shown as its message, and a typed option
 * or line code that is not valid is answered, and in both cases the menu comes back.
 */
package es.pelvarex.red.metro.anp;

import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.service.CocheraService;
import es.pelvarex.red.metro.anp.service.LineaService;
import es.pelvarex.red.metro.anp.service.TrenService;
import es.pelvarex.red.metro.anp.service.impl.CocheraServiceImpl;
import es.pelvarex.red.metro.anp.service.impl.LineaServiceImpl;
import es.pelvarex.red.metro.anp.service.impl.TrenServiceImpl;

import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Menú principal de la aplicación de la red de metro.
 */
public class Main {

	private static final String MENU = "\n=== Red de metro ===\n"
			+ "1. Cargar trenes desde el XML\n"
			+ "2. Exportar trenes a XML\n"
			+ "3. Procesar el fichero CSV de cocheras\n"
			+ "4. Consultar el color de una l\u00ednea\n"
			+ "0. Salir\n"
			+ "Opci\u00f3n: ";

	public static void main(String[] args) {
		TrenService trenService = new TrenServiceImpl();
		CocheraService cocheraService = new CocheraServiceImpl();
		LineaService lineaService = new LineaServiceImpl();
		Scanner teclado = new Scanner(System.in, StandardCharsets.UTF_8);

		while (true) {
			System.out.print(MENU);
			if (!teclado.hasNextLine()) {
				return;
			}
			String opcion = teclado.nextLine().trim();
			try {
				switch (opcion) {
				case "1":
					trenService.cargarTrenesDesdeXML().forEach(System.out::println);
					break;
				case "2":
					System.out.println(trenService.exportarTrenesAXml());
					break;
				case "3":
					cocheraService.procesarFicheroCocheras().forEach(System.out::println);
					break;
				case "4":
					System.out.print("C\u00f3digo de la l\u00ednea: ");
					String codigo = teclado.hasNextLine() ? teclado.nextLine().trim() : "";
					int codLinea;
					try {
						codLinea = Integer.parseInt(codigo);
					} catch (NumberFormatException e) {
						System.out.println("El c\u00f3digo de la l\u00ednea debe ser un n\u00famero.");
						break;
					}
					System.out.println(lineaService.obtenerColorDeLinea(codLinea));
					break;
				case "0":
					return;
				default:
					System.out.println("Opci\u00f3n no v\u00e1lida: escriba un n\u00famero del men\u00fa.");
				}
			} catch (RedMetroException e) {
				System.out.println(e.getMessage());
			}
		}
	}
}

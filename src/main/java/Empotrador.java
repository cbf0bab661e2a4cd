/*
 * Generates three files for a screen from templates stored inside the running JAR. main validates
 * the single argument, turns it into a frame name and reads a one-line description from standard
 * input, then writes a header, an implementation file and a UI file by plain placeholder
 * substitution. jar must be opened in main before any generar method runs, since each one reads
 * its template entry from it.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.util.Scanner;
import java.util.jar.JarFile;

class Empotrador {
	private static Scanner cin;
	private static JarFile jar;
	
	/**
	 * Returns the sole argument, or an empty string after printing an error when the count is not
	 * exactly one; main treats the empty string as failure.
	 */
	private static String procesaArgs(final String[] args) {
		if (args.length != 1) {
			if (args.length > 1) {
				System.err.print("Demasiados parámetros:");
			}
			else if (args.length == 0) {
				System.err.print("Faltan parámetros:");
			}
			
			System.err.println(" el comando ha de recibir un sólo parámetro con el nombre de la pantalla.");
			return "";
		}
		
		return args[0];
	}
	
	/**
	 * Accepts only two or more ASCII letters and prefixes "F", so "Menu" becomes "FMenu", while
	 * "A" or "menu2" yield an empty string.
	 */
	private static String aNombreFrame(String nombre) {
		if (nombre.matches("[a-zA-Z]{2,}"))
			return "F" + nombre;
		
		return "";
	}

	private static void generarCabecera(String nombre, String descripcion) throws FileNotFoundException, IOException {
		Scanner plantilla = new Scanner(jar.getInputStream(jar.getEntry("modelo.h")));
		// Writes into the working directory, replacing any existing file of that name.
		PrintStream salida = new PrintStream(new FileOutputStream(nombre + ".h"));
		
		while (plantilla.hasNextLine()) {
			// With nombre "FMenu", $NOMBRE$ becomes "FMENU" and $nombre$ becomes "fmenu".
			salida.println(plantilla.nextLine()
					.replace("$Nombre$", nombre)
					.replace("$NOMBRE$", nombre.toUpperCase())
					.replace("$nombre$", nombre.toLowerCase())
					.replace("$Descr$", descripcion)
					);
		}
		
		plantilla.close();
		salida.close();
	}
	
	private static void generarCpp(String nombre, String descripcion) throws FileNotFoundException, IOException {
		Scanner plantilla = new Scanner(jar.getInputStream(jar.getEntry("modelo.cpp")));
		PrintStream salida = new PrintStream(new FileOutputStream(nombre + ".cpp"));
		
		while (plantilla.hasNextLine()) {
			salida.println(plantilla.nextLine().replace("$Nombre$", nombre).replace("$Descr$", descripcion));
		}
		
		plantilla.close();
		salida.close();
	}
	
	private static void generarUi(String nombre) throws FileNotFoundException, IOException {
		Scanner plantilla = new Scanner(jar.getInputStream(jar.getEntry("modelo.ui")));
		// Only this output file name is lower-cased, for example "fmenu.ui".
		PrintStream salida = new PrintStream(new FileOutputStream(nombre.toLowerCase() + ".ui"));
		
		while (plantilla.hasNextLine()) {
			salida.println(plantilla.nextLine().replace("$Nombre$", nombre));
		}
		
		plantilla.close();
		salida.close();
	}

	public static void main(String[] args) throws FileNotFoundException, IOException, URISyntaxException {
		final String nombre = aNombreFrame(procesaArgs(args));
		
		if (nombre.equals("")) {
			System.err.println("Nombre no válido o no introducido. Nada que hacer.");
			return;
		}
		
		// Las plantillas se leen del propio JAR en ejecución
		jar = new JarFile(
				new File(Empotrador.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				);
		cin = new Scanner(System.in);
		
		System.out.println("Introduce una descripción de la pantalla:");
		// Only the first input line becomes the description.
		final String descripcion = cin.nextLine();
		
		generarCabecera(nombre, descripcion);
		generarCpp(nombre, descripcion);
		generarUi(nombre);
	}

}

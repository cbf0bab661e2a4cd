/*
 * Runs the packaged JAR as a separate Java process in a fresh temporary folder, writes a screen
 * description to its standard input and passes a screen name as its argument. It then reads the
 * files written to that folder. ejecutar is the only launcher, and the tests change which JAR it
 * runs by reassigning the jar field.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmpotradorIT {
	@TempDir
	Path carpeta;

	/** The JAR that ejecutar runs. */
	Path jar = Path.of("target", "empotrador.jar").toAbsolutePath();

	/** Runs the packaged JAR in the temporary folder as a user does and returns what it printed. */
	private String ejecutar(String entrada, String... parametros) throws IOException, InterruptedException {
		List<String> comando = new ArrayList<>(List.of(
				Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-jar", jar.toString()));
		comando.addAll(List.of(parametros));
		// Standard error is merged into the output so rejection messages can be checked from the
		// returned text.
		Process proceso = new ProcessBuilder(comando).directory(carpeta.toFile()).redirectErrorStream(true).start();
		proceso.getOutputStream().write(entrada.getBytes());
		proceso.getOutputStream().close();
		// Reading all output before waitFor keeps the child from blocking on a full pipe.
		String salida = new String(proceso.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
		// Exit code 0 is expected even for rejected input.
		assertEquals(0, proceso.waitFor());
		return salida;
	}

	@Test
	void generaLasTresPiezasDeLaPantalla() throws Exception {
		// For the name "Login" the header and source become FLogin.h and FLogin.cpp, while the
		// form file is lower-cased as flogin.ui.
		ejecutar("Pantalla de acceso\n", "Login");
		String cabecera = Files.readString(carpeta.resolve("FLogin.h"));
		String cpp = Files.readString(carpeta.resolve("FLogin.cpp"));
		String ui = Files.readString(carpeta.resolve("flogin.ui"));

		assertTrue(cabecera.contains("class FLogin : public QFrame"));
		assertTrue(cabecera.contains("FLOGIN_H"));
		assertTrue(cabecera.contains("#include \"ui_flogin.h\""));
		assertTrue(cabecera.contains("Pantalla de acceso"));
		assertTrue(cpp.contains("#include \"FLogin.h\""));
		assertTrue(cpp.contains("Pantalla de acceso"));
		assertTrue(ui.contains("<class>FLogin</class>"));
		for (String texto : List.of(cabecera, cpp, ui))
			assertFalse(texto.contains("$"), texto);

		// The templates are still found when the JAR lies in a folder with a "+" in its name.
		jar = Files.copy(jar, Files.createDirectory(carpeta.resolve("c++")).resolve("empotrador.jar"));
		ejecutar("Alta de usuarios\n", "Alta");
		assertTrue(Files.readString(carpeta.resolve("FAlta.h")).contains("Alta de usuarios"));
	}

	@Test
	void rechazaParametrosYNombresNoValidos() throws Exception {
		// Each check matches only the ASCII start of a message, so it does not depend on how
		// accented letters are encoded.
		assertTrue(ejecutar("").contains("Faltan par"));
		assertTrue(ejecutar("", "Login", "Alta").contains("Demasiados par"));
		String salida = ejecutar("Pantalla\n", "Login2");
		assertTrue(salida.contains("Nombre no v"), salida);
		// A rejected name such as "Login2" must leave the folder empty.
		assertEquals(0, carpeta.toFile().list().length);
	}
}

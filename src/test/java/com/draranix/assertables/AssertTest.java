/*
 * Tests for the static Assert checks, run through two helpers that run a lambda and return the
 * message of the exception it must throw. Each test first calls a check with a true condition,
 * which must not throw, and then calls it with false and compares the exact message. The tests
 * cover messages built from text, from a method and a cause, and from format strings. They also
 * cover a chosen exception class and what happens when that class cannot be used, plus parsing of
 * text into int, long, double, boolean and Date values.
 */
package com.draranix.assertables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.EmptyStackException;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import com.draranix.assertables.test.PruebaFail;

public class AssertTest {

	/**
	 * assertThrows fails the test if the lambda throws nothing or throws another type, so callers
	 * only see messages from the expected exception class.
	 */
	static String mensaje(Class<? extends Throwable> clase, ThrowingRunnable r) {
		return assertThrows(clase, r).getMessage();
	}

	/**
	 * Shared with AssertableAdapterTest through a static import, so both suites read failures the
	 * same way.
	 */
	static String falla(ThrowingRunnable r) {
		return mensaje(AssertFailedException.class, r);
	}

	@Test
	public void condicionesConMensaje() {
		Assert.precondition(true);
		Assert.postcondition(true, "no");
		Assert.invariant(true, "no");
		assertEquals("pre", falla(() -> Assert.precondition(false, "pre")));
		assertEquals("pos", falla(() -> Assert.postcondition(false, "pos")));
		assertEquals("inv", falla(() -> Assert.invariant(false, "inv")));
		// A failure with no message argument gives an exception whose message is null.
		assertNull(falla(() -> Assert.invariant(false)));
	}

	@Test
	public void condicionesConMetodoYCausa() {
		Assert.postcondition(true, "m", "c");
		assertEquals("Tipo: Precondicion\nMetodo: m\nCondicion que ha fallado: c", falla(() -> Assert.precondition(false, "m", "c")));
		assertEquals("Tipo: Poscondicion\nMetodo: m\nCondicion que ha fallado: c", falla(() -> Assert.postcondition(false, "m", "c")));
		assertEquals("Tipo: Invariante\nMetodo: m\nCondicion que ha fallado: c", falla(() -> Assert.invariant(false, "m", "c")));
	}

	@Test
	public void condicionesConFormato() {
		// "%d" with String arguments would throw if formatted, so passing here shows the format is
		// applied only when the condition fails.
		Assert.precondition(true, "%d %d", "no", "numeros");
		assertEquals("x=1 y=2", falla(() -> Assert.postcondition(false, "x=%s y=%s", 1, 2)));
		// un solo String tras el formato va a (metodo, causa)
		assertEquals("Tipo: Invariante\nMetodo: x %s\nCondicion que ha fallado: y", falla(() -> Assert.invariant(false, "x %s", "y")));
	}

	@Test
	public void condicionesAbreviadasConPrefijo() {
		// The abbreviated forms put a fixed prefix before the formatted text, as the three
		// expected messages show.
		Assert.precond(true, "%d", "no");
		assertEquals("precondicion: a 1", falla(() -> Assert.precond(false, "a %s", 1)));
		assertEquals("postcondicion: b", falla(() -> Assert.postcond(false, "b")));
		assertEquals("invariante: c", falla(() -> Assert.invariante(false, "%s", "c")));
	}

	@Test
	public void condicionesConClaseDeExcepcion() {
		Assert.invariant(true, "c", IllegalStateException.class);
		assertEquals("c", mensaje(IllegalStateException.class, () -> Assert.precondition(false, "c", IllegalStateException.class)));
		assertEquals("c", mensaje(IllegalStateException.class, () -> Assert.postcondition(false, "c", IllegalStateException.class)));
		assertEquals("Tipo: Invariante\nMetodo: m\nCondicion que ha fallado: c",
				mensaje(IllegalStateException.class, () -> Assert.invariant(false, "m", "c", IllegalStateException.class)));
	}

	@Test
	public void claseSinConstructorUtilCaeEnAssertFailedException() {
		// With a class the check cannot use, it throws AssertFailedException with the same text.
		assertEquals("c", falla(() -> Assert.invariant(false, "c", EmptyStackException.class)));
		// The same fallback happens for Exception and for a null class, including in the
		// method-and-cause form.
		assertEquals("c", falla(() -> Assert.precondition(false, "c", Exception.class)));
		assertEquals("c", falla(() -> Assert.postcondition(false, "c", (Class<?>) null)));
		assertEquals("Tipo: Precondicion\nMetodo: m\nCondicion que ha fallado: c",
				falla(() -> Assert.precondition(false, "m", "c", Exception.class)));
		assertEquals("c", falla(() -> Assert.fail(EmptyStackException.class, "c")));
	}

	@Test
	public void failDentroDeUnaExpresion() {
		// fail returns a boolean, so it can sit in a ternary; the argument is evaluated before pre
		// runs, so fail throws even though pre ignores its value.
		assertEquals("f", falla(() -> Assert.pre(1 > 4 ? true : Assert.fail("f"))));
		assertEquals("g", mensaje(IllegalStateException.class, () -> Assert.inv(1 > 4 ? true : Assert.fail(IllegalStateException.class, "g"))));
	}

	@Test
	public void integridadYValidacion() {
		Assert.integrityCheck(true, "no");
		Assert.validationCheck(true, "no");
		assertEquals("i", mensaje(IntegrityException.class, () -> Assert.integrityCheck(false, "i")));
		assertEquals("v", mensaje(ValidationFailedException.class, () -> Assert.validationCheck(false, "v")));
	}

	@Test
	public void prePosInvIgnoranElValor() {
		// None of these throw even with false, so a test fails if any of them ever checks the
		// value.
		Assert.pre(false);
		Assert.pos(false);
		Assert.inv(false);
	}

	@Test
	public void checksDeTexto() {
		assertEquals(-7, Assert.checkInt("-7", "n"));
		assertEquals(3000000000L, Assert.checkLong("3000000000", "n"));
		assertEquals(1.5, Assert.checkDouble("1.5", "n"), 0);
		assertTrue(Assert.checkBoolean("TRUE", "b"));
		assertFalse(Assert.checkBoolean("false", "b"));
		// A null text and an empty text both give the same "es null" message.
		assertEquals("n es null", falla(() -> Assert.checkInt(null, "n")));
		assertEquals("n es null", falla(() -> Assert.checkDouble("", "n")));
		assertEquals("n no es un numero int", falla(() -> Assert.checkInt("uno", "n")));
		// A decimal text is rejected as a long rather than being truncated.
		assertEquals("n no es un numero long", falla(() -> Assert.checkLong("1.5", "n")));
		assertEquals("n no es un numero double", falla(() -> Assert.checkDouble("x", "n")));
		assertEquals("b no es un valor boolean (true | false)", falla(() -> Assert.checkBoolean("1", "b")));
	}

	@Test
	public void checkIntFueraDeRango() {
		assertEquals(Integer.MAX_VALUE, Assert.checkInt("2147483647", "n"));
		// One past Integer.MAX_VALUE is rejected instead of wrapping to a negative value.
		assertEquals("n no es un numero int", falla(() -> Assert.checkInt("2147483648", "n")));
	}

	@Test
	public void checkFecha() throws Exception {
		Date d = new Date(1000000000000L);
		// Plain digits are read as milliseconds since the epoch, so 86400000 gives a Date one day
		// after it.
		assertEquals(new Date(86400000L), Assert.checkFecha("86400000", "f"));
		// el primer formato que lee el texto gana: una fecha con hora conserva la hora
		assertEquals(d, Assert.checkFecha(Assert.dateTimeFormat.format(d), "f"));
		assertEquals(d, Assert.checkFecha(Assert.dateTimeFormatLong.format(d), "f"));
		String soloFecha = Assert.dateFormatShort.format(d);
		// The date-only format drops the time of day, so the expected value is that text parsed
		// back, not d.
		assertEquals(Assert.dateFormatShort.parse(soloFecha), Assert.checkFecha(soloFecha, "f"));
		assertEquals("f no es una fecha reconocible", falla(() -> Assert.checkFecha("no es fecha", "f")));
		// varios hilos leen a la vez con los mismos formatos
		String conHora = Assert.dateTimeFormat.format(d);
		// allMatch requires every one of the 2000 parallel parses to return exactly d.
		assertTrue(IntStream.range(0, 2000).parallel().allMatch(i -> d.equals(Assert.checkFecha(conHora, "f"))));
		assertEquals("f es null", falla(() -> Assert.checkFecha("", "f")));
	}

	@Test
	public void checkNull() {
		// A single space passes, because only null and the empty string are rejected.
		Assert.checkNull(" ", "s");
		assertEquals("s es null o la cadena vacia", falla(() -> Assert.checkNull(null, "s")));
		assertEquals("s es null o la cadena vacia", falla(() -> Assert.checkNull("", "s")));
	}

	@Test
	public void pruebaFailTerminaConElFallo() {
		assertEquals("esto es un fallo", falla(() -> PruebaFail.main(new String[0])));
	}
}

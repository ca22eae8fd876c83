/*
 * Runs the same scenarios as AssertTest against an AssertableAdapter used through IAssertable, and
 * expects the same messages and exception types as the static Assert methods. Failures are read
 * with the mensaje and falla helpers imported from AssertTest.
 */
package com.draranix.assertables;

import static com.draranix.assertables.AssertTest.falla;
import static com.draranix.assertables.AssertTest.mensaje;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.EmptyStackException;

import org.junit.Test;

public class AssertableAdapterTest {

	/**
	 * JUnit creates a new test object for each test method, so each test gets its own adapter.
	 */
	private final IAssertable a = new AssertableAdapter();

	@Test
	public void condicionesConMensaje() {
		a.precondition(true);
		a.postcondition(true, "no");
		assertEquals("pre", falla(() -> a.precondition(false, "pre")));
		assertEquals("pos", falla(() -> a.postcondition(false, "pos")));
		assertEquals("inv", falla(() -> a.invariant(false, "inv")));
		// A failure with no message gives an exception whose message is null.
		assertNull(falla(() -> a.postcondition(false)));
	}

	@Test
	public void condicionesConMetodoYCausa() {
		a.invariant(true, "m", "c");
		assertEquals("Tipo: Precondicion\nMetodo: m\nCondicion que ha fallado: c", falla(() -> a.precondition(false, "m", "c")));
		// A format-like method name is kept as given, because the two Strings are taken as method
		// and cause.
		assertEquals("Tipo: Invariante\nMetodo: a %s\nCondicion que ha fallado: x", falla(() -> a.invariant(false, "a %s", "x")));
		// A newly built adapter gives the same message as the shared field.
		assertEquals("Tipo: Poscondicion\nMetodo: m\nCondicion que ha fallado: c",
				falla(() -> new AssertableAdapter().postcondition(false, "m", "c")));
	}

	@Test
	public void condicionesConClaseDeExcepcion() {
		a.precondition(true, "c", IllegalStateException.class);
		assertEquals("c", mensaje(IllegalStateException.class, () -> a.postcondition(false, "c", IllegalStateException.class)));
		assertEquals("Tipo: Precondicion\nMetodo: m\nCondicion que ha fallado: c",
				mensaje(IllegalStateException.class, () -> a.precondition(false, "m", "c", IllegalStateException.class)));
		assertEquals("c", falla(() -> a.invariant(false, "c", EmptyStackException.class)));
		// A null exception class in the method-and-cause form falls back to AssertFailedException
		// with the full message.
		assertEquals("Tipo: Invariante\nMetodo: m\nCondicion que ha fallado: c", falla(() -> a.invariant(false, "m", "c", null)));
	}

	@Test
	public void failDentroDeUnaExpresion() {
		assertEquals("f", falla(() -> a.pre(1 > 4 ? true : a.fail("f"))));
		assertEquals("g", mensaje(IllegalStateException.class, () -> a.inv(1 > 4 ? true : a.fail(IllegalStateException.class, "g"))));
		assertEquals("h", falla(() -> a.fail(EmptyStackException.class, "h")));
	}

	@Test
	public void integridadYValidacion() {
		a.integrityCheck(true, "no");
		a.validationCheck(true, "no");
		assertEquals("i", mensaje(IntegrityException.class, () -> a.integrityCheck(false, "i")));
		assertEquals("v", mensaje(ValidationFailedException.class, () -> a.validationCheck(false, "v")));
	}

	@Test
	public void prePosInvIgnoranElValor() {
		// None of these throw even with false, so the adapter's pre, pos and inv must not check
		// their value.
		a.pre(false);
		a.pos(false);
		a.inv(false);
	}
}

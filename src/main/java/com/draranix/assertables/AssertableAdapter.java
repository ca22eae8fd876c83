/*
 * Instance-method form of the Assert contract checks, implementing IAssertable. Each contract
 * method forwards to a private check that throws when the expression is false. The exception is
 * AssertFailedException, or one of a given class built by reflection, and the message layouts
 * match Assert. It has no format-string or string-parsing methods and keeps no fields.
 */
package com.draranix.assertables;

public class AssertableAdapter implements IAssertable {

	@Override
	public void precondition(boolean expression) throws AssertFailedException {
		// A null message reaches AssertFailedException unchanged, so getMessage() returns null.
		precondition(expression, null);
	}

	@Override
	public void postcondition(boolean expression) throws AssertFailedException {
		postcondition(expression, null);
	}

	@Override
	public void invariant(boolean expression) throws AssertFailedException {
		invariant(expression, null);
	}

	@Override
	public void precondition(boolean expression, String message)
			throws AssertFailedException {
		check(expression, message);
	}

	@Override
	public void postcondition(boolean expression, String message)
			throws AssertFailedException {
		check(expression, message);
	}

	@Override
	public void invariant(boolean expression, String message)
			throws AssertFailedException {
		check(expression, message);
	}

	@Override
	public void invariant(boolean expression, String metodo, String causa)
			throws AssertFailedException {
		check(expression, metodo, causa, "Invariante");
	}

	@Override
	public void precondition(boolean expression, String metodo, String causa)
			throws AssertFailedException {
		check(expression, metodo, causa, "Precondicion");
	}

	/**
	 * IAssertable declares no postcondition with (metodo, causa), so this overload is callable
	 * only through an AssertableAdapter reference.
	 */
	public void postcondition(boolean expression, String metodo, String causa)
			throws AssertFailedException {
		check(expression, metodo, causa, "Poscondicion");
	}

	private void check(boolean expression, String message) {
		if (!expression) {
			throw new AssertFailedException(message);
		}
	}

	private void check(boolean expression, String metodo, String causa,
			String tipo) {
		if (!expression) {
			// Gives, e.g., "Tipo: Precondicion", "Metodo: " with metodo and "Condicion que ha
			// fallado: " with causa, on three lines.
			String message = "Tipo: " + tipo + "\n" + "Metodo: " + metodo + "\n"
					+ "Condicion que ha fallado: " + causa;
			throw new AssertFailedException(message);
		}
	}

	@Override
	public void integrityCheck(boolean expression, String message) {
		if (!expression) {
			throw new IntegrityException(message);
		}
	}

	@Override
	public void validationCheck(boolean expression, String message) {
		if (!expression) {
			throw new ValidationFailedException(message);
		}

	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public void precondition(boolean expression, String metodo, String causa,
			Class excepcionClass) throws RuntimeException {
		check(expression, metodo, causa, "Precondicion", excepcionClass);
	}

	@Override
	public void invariant(boolean expression, String metodo, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) throws RuntimeException {
		check(expression, metodo, causa, "Invariante", excepcionClass);
	}

	@Override
	public void postcondition(boolean expression, String message, @SuppressWarnings("rawtypes") Class clase)
			throws RuntimeException {
		// The message goes to the two-argument check, so the chosen exception gets it with no
		// Tipo/Metodo header.
		check(expression, message, clase);

	}

	@Override
	public void precondition(boolean expression, String causa, @SuppressWarnings("rawtypes") Class excepcionClass)
			throws RuntimeException {
		check(expression, causa, excepcionClass);
	}

	@Override
	public void invariant(boolean expression, String causa, @SuppressWarnings("rawtypes") Class excepcionClass)
			throws RuntimeException {
		check(expression, causa, excepcionClass);
	}

	/**
	 * A public String constructor is looked up by reflection. A missing constructor, a null class,
	 * a class that fails the RuntimeException cast or a constructor that throws all fall back to
	 * AssertFailedException with the same text.
	 */
	private void check(boolean expression, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) {
		if (!expression) {
			RuntimeException e = null;
			try {
				e = (RuntimeException) excepcionClass.getConstructor(String.class).newInstance(causa);
			} catch (Exception e1) {
				throw new AssertFailedException(causa);
			}
			throw e;
		}
	}

	/**
	 * The header is built before the construction, so the fallback AssertFailedException carries
	 * the same text as the chosen exception.
	 */
	private void check(boolean expression, String metodo, String causa,
			String tipo, @SuppressWarnings("rawtypes") Class excepcionClass) {
		if (!expression) {
			String message = "Tipo: " + tipo + "\n" + "Metodo: " + metodo + "\n"
					+ "Condicion que ha fallado: " + causa;
			RuntimeException e = null;
			try {
				e = (RuntimeException) excepcionClass.getConstructor(String.class).newInstance(message);
			} catch (Exception e1) {
				throw new AssertFailedException(message);
			}
			throw e;
		}
	}

	@Override
	public boolean fail(String causa) {
		throw new AssertFailedException(causa);
	}

	@Override
	public <E extends RuntimeException> boolean fail(Class<E> excepcionClass,
			String causa) {
		E e = null;
		try {
			e = excepcionClass.getConstructor(String.class).newInstance(causa);
		} catch (Exception e1) {
			throw new AssertFailedException(causa);
		}
		throw e;
	}
	
	/**
	 * Empty bodies: whatever test is passed, nothing is checked and nothing is thrown.
	 */
	@Override
	public void	pre(boolean test) {}

	@Override
	public void	pos(boolean test) {}
	
	@Override
	public void inv(boolean test) {}
}

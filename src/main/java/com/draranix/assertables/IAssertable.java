package com.draranix.assertables;

/**
 * Assertion contract. Every method throws an unchecked exception when its expression is false.
 */
public interface IAssertable {

	/**
	 * PRE.
	 * <b>Precondicion</b>. Si falla la condicion se eleva
	 * "AssertFailedException" con el mensaje indicado.
	 */
	public void precondition(boolean expression, String message)
			throws AssertFailedException;

	/**
	 * PRE. Precondicion.
	 */
	public void precondition(boolean expression, String metodo, String causa)
			throws AssertFailedException;

	/**
	 * PRE. Precondicion.
	 */
	public void precondition(boolean expression, String metodo, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) throws RuntimeException;

	/**
	 * INV. Invariante.
	 */
	public void invariant(boolean expression, String metodo, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) throws RuntimeException;

	/**
	 * PRE. Precondicion.
	 */
	public void precondition(boolean expression, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) throws RuntimeException;

	/**
	 * INV. Invariante.
	 */
	public void invariant(boolean expression, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) throws RuntimeException;

	/**
	 * POS. Poscondicion.
	 */
	public void postcondition(boolean expression, String message)
			throws AssertFailedException;

	/**
	 * The message may be null, which yields an exception without a message.
	 */
	public void invariant(boolean expression, String message)
			throws AssertFailedException;

	/**
	 * The failure message has three lines: Tipo, Metodo and "Condicion que ha fallado".
	 */
	public void invariant(boolean expression, String metodo, String causa)
			throws AssertFailedException;

	/**
	 * PRE. Precondicion.
	 * <b>Precondicion</b> (abreviada). Produce un AssertFailedException.
	 */
	public void precondition(boolean expression) throws AssertFailedException;

	/**
	 * POS. Poscondicion.
	 * <b>Poscondicion</b> (abreviada).
	 */
	public void postcondition(boolean expression) throws AssertFailedException;

	/**
	 * INV. Invariante.
	 * <b>Invariante</b> (abreviada).
	 */
	public void invariant(boolean expression) throws AssertFailedException;

	/**
	 * Throws IntegrityException rather than AssertFailedException.
	 */
	public void integrityCheck(boolean expression, String message)
			throws IntegrityException;

	/**
	 * Throws ValidationFailedException rather than AssertFailedException.
	 */
	public void validationCheck(boolean expression, String message)
			throws ValidationFailedException;

	/**
	 * POS. Poscondicion.
	 */
	public void postcondition(boolean expression, String message,
			@SuppressWarnings("rawtypes") Class clase) throws RuntimeException;

	/**
	 * Falla
	 * @param causa Causa
	 * @return Siempre lanza una excepcion
	 */
	public boolean fail(String causa);
	
	/**
	 * Falla
	 * @param excepcionClass Clase de la excepcion a lanzar
	 * @param causa Causa
	 * @return Siempre lanza una excepcion
	 */
	public <E extends RuntimeException> boolean fail(Class<E> excepcionClass, String causa);
	
	/**
	 * PRE. Precondicion.
	 */
	public void pre(boolean test);

	/**
	 * POS. Poscondicion.
	 */
	public void	pos(boolean test);
	
	/**
	 * INV. Invariante.
	 */
	public void inv(boolean test);
}

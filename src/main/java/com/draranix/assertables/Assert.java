/*
 * Static contract checks: each precondition, postcondition and invariant overload hands its
 * boolean to a private check that throws when it is false. The exception is AssertFailedException,
 * or a RuntimeException of a caller-given class built by reflection. The message is either passed
 * through, built with String.format, or laid out from a type label, a method name and the failed
 * condition. A second group (checkDouble, checkBoolean, checkInt, checkLong, checkFecha,
 * checkNull) turns a required string into a typed value. It rejects null or empty input first and
 * an unparseable value second. Dates are read as epoch milliseconds first and then with the shared
 * DateFormat list.
 */
package com.draranix.assertables;

import java.text.DateFormat;
import java.util.Date;

public class Assert {

	/**
	 * Built once from the JVM default locale when the class loads, so parsing follows that locale;
	 * the instances are public and shared, and DateFormat is not thread-safe, which is why
	 * getFecha parses with clones.
	 */
	public final static DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();
	public final static DateFormat dateTimeFormatShort = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
	public final static DateFormat dateTimeFormatShortMedium = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
	public final static DateFormat dateTimeFormatMediumShort = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
	public final static DateFormat dateTimeFormatMedium = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
	public final static DateFormat dateTimeFormatLong = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
	public final static DateFormat dateTimeFormatLongMedium = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
	public final static DateFormat dateTimeFormatLongShort = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
	public final static DateFormat dateFormat = DateFormat.getDateInstance();
	public final static DateFormat dateFormatShort = DateFormat.getDateInstance(DateFormat.SHORT);
	public final static DateFormat dateFormatMedium = DateFormat.getDateInstance(DateFormat.MEDIUM);
	public final static DateFormat dateFormatLong = DateFormat.getDateInstance(DateFormat.LONG);

	/**
	 * Array order is the parse order in getFecha: date-and-time formats come before date-only
	 * ones, so a string with a time is read with its time first. DateFormat.parse may stop before
	 * the end of the text, so a date-only format can still accept a string with trailing text.
	 */
	private static final DateFormat[] dateFormats = {dateTimeFormat, dateTimeFormatLong, dateTimeFormatLongMedium, dateTimeFormatLongShort, dateTimeFormatMedium,
		dateTimeFormatMediumShort, dateTimeFormatShortMedium, dateTimeFormatShort, dateTimeFormatMediumShort, dateFormat,
		dateFormatLong, dateFormatMedium, dateFormatShort };

	/**
	 * Passes a null message, so a failure throws AssertFailedException whose getMessage() returns
	 * null.
	 */
	public static void precondition(boolean expression) throws AssertFailedException {
		precondition(expression, null);
	}

	public static void postcondition(boolean expression) throws AssertFailedException {
		postcondition(expression, null);
	}

	public static void invariant(boolean expression) throws AssertFailedException {
		invariant(expression, null);
	}

	public static void precondition(boolean expression, String message) throws AssertFailedException {
		check(expression, message);
	}

	public static void postcondition(boolean expression, String message) throws AssertFailedException {
		check(expression, message);
	}

	public static void invariant(boolean expression, String message) throws AssertFailedException {
		check(expression, message);
	}

	/**
	 * On failure the message has three lines: "Tipo: Invariante", then "Metodo: " with metodo,
	 * then "Condicion que ha fallado: " with causa.
	 */
	public static void invariant(boolean expression, String metodo, String causa) throws AssertFailedException {
		check(expression, metodo, causa, "Invariante");
	}

	/**
	 * Java tries fixed-arity overloads before varargs, so invariant(false, "x=%s", "y") goes to
	 * the (metodo, causa) overload and reports "y" as the failed condition; this form is reached
	 * when the one argument is not a String, e.g. invariant(false, "x=%d", 5) gives "x=5", or when
	 * two or more arguments follow.
	 */
	public static void invariant(boolean expression, String format, Object... parms) throws AssertFailedException {
		check(expression, format, parms);
	}

	public static void precondition(boolean expression, String format, Object... parms) throws AssertFailedException {
		check(expression, format, parms);
	}

	public static void postcondition(boolean expression, String format, Object... parms) throws AssertFailedException {
		check(expression, format, parms);
	}

	public static void precondition(boolean expression, String metodo, String causa) throws AssertFailedException {
		check(expression, metodo, causa, "Precondicion");
	}

	/**
	 * Unlike the format overloads of precondition, the message gets a lowercase label:
	 * precond(false, "x=%d", 5) throws with "precondicion: x=5"; the distinct name also avoids the
	 * (metodo, causa) overload.
	 */
	public static void precond(boolean expression, String format, Object... parms) throws AssertFailedException {
		checkFormat(expression, "precondicion", format, parms);
	}

	public static void postcond(boolean expression, String format, Object... parms) throws AssertFailedException {
		checkFormat(expression, "postcondicion", format, parms);
	}

	public static void invariante(boolean expression, String format, Object... parms) throws AssertFailedException {
		checkFormat(expression, "invariante", format, parms);
	}

	/**
	 * The format is applied only when expression is false, so a passing check pays for evaluating
	 * the arguments but not for formatting them.
	 */
	private static void checkFormat(boolean expression, String tipo, String format, Object... parms) {
		if (!expression) {
			throw new AssertFailedException(tipo + ": " + String.format(format, parms));
		}
	}

	public static void postcondition(boolean expression, String metodo, String causa) throws AssertFailedException {
		check(expression, metodo, causa, "Poscondicion");
	}

	private static void check(boolean expression, String message) {
		if (!expression) {
			throw new AssertFailedException(message);
		}
	}

	private static void check(boolean expression, String metodo, String causa, String tipo) {
		if (!expression) {
			String message = "Tipo: " + tipo + "\n" + "Metodo: " + metodo + "\n" + "Condicion que ha fallado: " + causa;
			throw new AssertFailedException(message);
		}
	}

	private static void check(boolean expression, String format, Object... parms) {
		if (!expression) {
			String message = String.format(format, parms);
			throw new AssertFailedException(message);
		}
	}

	/**
	 * Always throws; the boolean return type only lets the call stand inside a boolean expression,
	 * and no value is ever returned.
	 */
	public static boolean fail(String causa) {
		throw new AssertFailedException(causa);
	}

	/**
	 * The exception comes from a public constructor taking one String; if the lookup or the
	 * construction fails, e.g. the class has no such constructor or is null, AssertFailedException
	 * with the same cause is thrown instead.
	 */
	public static <E extends RuntimeException> boolean fail(Class<E> excepcionClass, String causa) {
		E e = null;
		try {
			e = excepcionClass.getConstructor(String.class).newInstance(causa);
		} catch (Exception e1) {
			throw new AssertFailedException(causa);
		}
		throw e;
	}

	/**
	 * Same reflective construction as fail, but with a raw Class: a class that is not a
	 * RuntimeException makes the cast throw ClassCastException inside the try, which also falls
	 * back to AssertFailedException.
	 */
	private static void check(boolean expression, String causa, @SuppressWarnings("rawtypes") Class excepcionClass) {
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
	 * The three-line message is built before the construction, so the chosen exception and the
	 * fallback AssertFailedException carry the same text.
	 */
	private static void check(boolean expression, String metodo, String causa, String tipo, @SuppressWarnings("rawtypes") Class excepcionClass) {
		if (!expression) {
			String message = "Tipo: " + tipo + "\n" + "Metodo: " + metodo + "\n" + "Condicion que ha fallado: " + causa;
			RuntimeException e = null;
			try {
				e = (RuntimeException) excepcionClass.getConstructor(String.class).newInstance(message);
			} catch (Exception e1) {
				throw new AssertFailedException(message);
			}
			throw e;
		}
	}

	/**
	 * These two checks throw fixed types, IntegrityException here and ValidationFailedException
	 * below, with the message unchanged.
	 */
	public static void integrityCheck(boolean expression, String message) {
		if (!expression) {
			throw new IntegrityException(message);
		}
	}

	public static void validationCheck(boolean expression, String message) {
		if (!expression) {
			throw new ValidationFailedException(message);
		}
	}

	public static void precondition(boolean expression, String metodo, String causa,
			@SuppressWarnings("rawtypes") Class excepcionClass) throws RuntimeException {
		check(expression, metodo, causa, "Precondicion", excepcionClass);
	}

	/**
	 * With only a cause and a class, the cause is the whole message, with no Tipo/Metodo header;
	 * the same holds for the matching postcondition and invariant overloads.
	 */
	public static void precondition(boolean expression, String causa, @SuppressWarnings("rawtypes") Class excepcionClass)
			throws RuntimeException {
		check(expression, causa, excepcionClass);
	}

	public static void postcondition(boolean expression, String message,
			@SuppressWarnings("rawtypes") Class clase) throws RuntimeException {
		check(expression, message, clase);
	}

	public static void invariant(boolean expression, String metodo, String causa, @SuppressWarnings("rawtypes") Class excepcionClass)
			throws RuntimeException {
		check(expression, metodo, causa, "Invariante", excepcionClass);
	}

	public static void invariant(boolean expression, String causa, @SuppressWarnings("rawtypes") Class excepcionClass)
			throws RuntimeException {
		check(expression, causa, excepcionClass);
	}

	/**
	 * pre, pos and inv have empty bodies: the caller still evaluates the argument, but nothing is
	 * checked and nothing is thrown.
	 */
	public static void pre(boolean test) {}
	
	public static void	pos(boolean test) {}
	
	public static void inv(boolean test) {}

	/**
	 * Null or an empty string fails first with "<mensaje> es null"; otherwise Double.parseDouble
	 * decides, so "1e3" returns 1000.0 and "abc" fails with "<mensaje> no es un numero double".
	 */
	public static Double checkDouble(String codigo, String mensaje) {
		check(!isNull(codigo), mensaje + " es null");
		Double l = getDouble(codigo);
		check(l != null, mensaje + " no es un numero double");
		return l;
	}

	/**
	 * Turns NumberFormatException into null so the caller can report it with its own message;
	 * callers rule out null first, since Double.parseDouble(null) throws NullPointerException,
	 * which this catch does not take.
	 */
	private static Double getDouble(String candidato) {
		try {
			return Double.parseDouble(candidato);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Only "true" or "false" in any letter case pass, so "TRUE" gives true while "1" or "yes"
	 * fails with the (true | false) message; the Boolean is unboxed on return.
	 */
	public static boolean checkBoolean(String codigo, String mensaje) {
		check(!isNull(codigo), mensaje + " es null");
		Boolean l = getBoolean(codigo);
		check(l != null, mensaje + " no es un valor boolean (true | false)");
		return l;
	}

	private static Boolean getBoolean(String valor) {
		if (valor == null) {
			return null;
		}
		if (valor.equalsIgnoreCase("true")) {
			return new Boolean(true);
		}
		if (valor.equalsIgnoreCase("false")) {
			return new Boolean(false);
		}
		return null;
	}

	/**
	 * Any exception from getFecha becomes AssertFailedException through fail, which always throws,
	 * so the method never returns null.
	 */
	public static Date checkFecha(String codigo, String mensaje) {
		check(!isNull(codigo), mensaje + " es null");
		Date f = null;
		try {
			f = getFecha(codigo);
		} catch (Exception e) {
			fail(mensaje + " no es una fecha reconocible");
		}
		return f;
	}

	/**
	 * The whole string is first read as epoch milliseconds, e.g. "86400000" is one day after the
	 * epoch, never a formatted date. The method throws IllegalArgumentException when neither that
	 * reading nor any format parses. Each parse uses a clone, as DateFormat is not thread-safe.
	 */
	private static Date getFecha(String fecha) {
		try {
			return new Date(Long.parseLong(fecha));
		} catch (Exception e) {
			for (DateFormat df : dateFormats) {
				try {
					// A failing format is skipped and the first one that parses wins, so a string
					// that several formats accept gets the reading of the earliest in the array.
					return ((DateFormat) df.clone()).parse(fecha);
				} catch (Exception e1) {
					// se prueba con el siguiente formato
				}
			}
		}
		// Reached only when the epoch reading and every format have failed, since each success
		// returns from inside a try.
		throw new IllegalArgumentException(fecha);
	}

	/**
	 * Integer.parseInt rejects values outside int range, so "2147483648" fails with "<mensaje> no
	 * es un numero int", while checkLong accepts it.
	 */
	public static int checkInt(String codigo, String mensaje) {
		check(!isNull(codigo), mensaje + " es null");
		Integer l = getInteger(codigo);
		check(l != null, mensaje + " no es un numero int");
		return l;
	}

	private static Integer getInteger(String candidato) {
		try {
			return Integer.parseInt(candidato);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static long checkLong(String codigo, String mensaje) {
		check(!isNull(codigo), mensaje + " es null");
		Long l = getLong(codigo);
		check(l != null, mensaje + " no es un numero long");
		return l;
	}

	private static Long getLong(String candidato) {
		try {
			return Long.parseLong(candidato);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static void checkNull(String codigo, String mensaje) {
		check(!isNull(codigo), mensaje + " es null o la cadena vacia");
	}

	/**
	 * Only null and the empty string count as missing; a blank string such as " " is not trimmed
	 * and goes on to parsing.
	 */
	private static boolean isNull(String string) {
		return (string == null || string.equals(""));
	}
}

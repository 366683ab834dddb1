package br.com.eldavo.framework.md.util;

/**
 * Classe com as constantes utilizadas no framework MD (ModeloDados).
 */
public class ConstantsMD {

	/**
	 * Identificador do modulo utilizado em mensagens de log, etc.
	 */
	public static final String IDENTIFICADOR_LOGGER = "MD";

	/**
	 * Construtor privado para evitar instantiacao.
	 */
	private ConstantsMD() {

	}
}

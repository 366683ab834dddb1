package br.com.eldavo.framework.commons.data;

/**
 * Validacoes de dados.
 */
public final class Validator {

    private Validator() {
    }

    /**
     * @return <code>true</code> se o texto for null, vazio ou apenas espacos.
     */
    public static boolean isBlankOrNull(String pValor) {
        return pValor == null || pValor.trim().length() == 0;
    }
}

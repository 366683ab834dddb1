package br.com.eldavo.framework.commons.data;

import org.apache.commons.lang.StringUtils;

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
        return StringUtils.isBlank(pValor);
    }
}

/*
 * Unchecked exception for absent or invalid configuration. Config throws it with the cause when
 * framework.properties cannot be read, and the service factories throw it for a bad class name.
 */
package br.com.eldavo.framework.exception;

/**
 * Configuracao ausente ou invalida.
 */
public class ConfiguracaoException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ConfiguracaoException(String pMensagem) {
        super(pMensagem);
    }

    public ConfiguracaoException(String pMensagem, Throwable pCausa) {
        super(pMensagem, pCausa);
    }
}

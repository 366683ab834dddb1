package br.com.eldavo.framework.exception;

/**
 * Erro de sistema. Nao checada: os servicos a lancam sem clausula throws.
 */
public class SistemaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SistemaException(String pMensagem) {
        super(pMensagem);
    }

    public SistemaException(Throwable pCausa) {
        super(pCausa);
    }

    public SistemaException(String pMensagem, Throwable pCausa) {
        super(pMensagem, pCausa);
    }
}

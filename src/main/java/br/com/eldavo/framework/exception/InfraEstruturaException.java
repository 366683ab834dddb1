/*
 * Unchecked exception for infrastructure failures. The EJB proxy test expects it when a remote
 * call is made without a JNDI URL configured.
 */
package br.com.eldavo.framework.exception;

/**
 * Falha de infra-estrutura (EJB, JNDI, rede).
 */
public class InfraEstruturaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InfraEstruturaException(Throwable pCausa) {
        super(pCausa);
    }

    public InfraEstruturaException(String pMensagem, Throwable pCausa) {
        super(pMensagem, pCausa);
    }
}
